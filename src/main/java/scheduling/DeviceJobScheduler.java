package scheduling;

import android.content.Context;

import persistence.EventRepository;

/**
 * The device's scheduler of transport uploads, built from the context, the event repository and
 * the schedule config.
 */
public final class DeviceJobScheduler {
    public final Context context;
    public final EventRepository repository;
    public final ScheduleConfig config;

    public DeviceJobScheduler(Context context, EventRepository repository, ScheduleConfig config) {
        this.context = context;
        this.repository = repository;
        this.config = config;
    }
}
