/*
 * Provider that assembles a DeviceJobScheduler from the injected context, event repository and
 * schedule configuration, pulling each one from its own provider.
 */
package app.transport;

import android.content.Context;

import di.InstanceProvider;

import persistence.EventRepository;

import scheduling.DeviceJobScheduler;
import scheduling.ScheduleConfig;

import timing.TimeSource;

public final class TransportFactoryProvider implements InstanceProvider {
    public final InstanceProvider<Context> contextProvider;
    /**
     * Field names do not follow the types: guardProvider yields the EventRepository, and
     * eventStoreProvider yields the ScheduleConfig.
     */
    public final InstanceProvider<EventRepository> guardProvider;
    public final InstanceProvider<ScheduleConfig> eventStoreProvider;
    public final InstanceProvider<TimeSource> clockProvider;

    public TransportFactoryProvider(InstanceProvider<Context> contextProvider, InstanceProvider<EventRepository> guardProvider,
                                    InstanceProvider<ScheduleConfig> eventStoreProvider, InstanceProvider<TimeSource> clockProvider) {
        this.contextProvider = contextProvider;
        this.guardProvider = guardProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        // Every get call asks each provider again and returns a new DeviceJobScheduler; whether
        // the inputs are shared between calls depends on those providers.
        Context context = this.contextProvider.get();
        EventRepository guard = this.guardProvider.get();
        ScheduleConfig eventStore = this.eventStoreProvider.get();
        TimeSource clock = this.clockProvider.get();
        return new DeviceJobScheduler(context, guard, eventStore);
    }
}
