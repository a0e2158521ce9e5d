/*
 * Builds the scheduling configuration: one entry per event priority, each with a delay and a
 * maximum delay in milliseconds, paired with a clock from the injected provider. Every get call
 * builds a fresh map and config.
 */
package app.transport;

import di.InstanceProvider;

import priorities.EventPriority;

import scheduling.ScheduleConfig;
import scheduling.ScheduleConfigValue;
import scheduling.ScheduleEntryValue;

import timing.TimeSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class SchedulerConfigProvider implements InstanceProvider {
    public final InstanceProvider<TimeSource> clock;

    public SchedulerConfigProvider(InstanceProvider<TimeSource> clock) {
        this.clock = clock;
    }

    @Override
    public Object get() {
        final TimeSource clock = this.clock.get();
        HashMap<EventPriority, ScheduleConfig.Entry> map = new HashMap<>();
        EventPriority defaultPriority = EventPriority.DEFAULT;
        ScheduleConfig.Entry.Builder ten = ScheduleConfig.Entry.builder();
        // 30000 ms is 30 seconds, and 86400000 ms is 24 hours.
        ten.delay(30000L);
        ten.maxDelay(86400000L);
        map.put(defaultPriority, ten.build());

        EventPriority hightPriorityValue = EventPriority.HIGHEST;
        ScheduleConfig.Entry.Builder one = ScheduleConfig.Entry.builder();
        // HIGHEST waits 1000 ms, which is one second, with the same 24-hour cap.
        one.delay(1000L);
        one.maxDelay(86400000L);
        map.put(hightPriorityValue, one.build());

        EventPriority lowPriority = EventPriority.VERY_LOW;
        // This builder is later cast to ScheduleEntryValue.Builder, so builder() must return that
        // type or get throws ClassCastException.
        ScheduleConfig.Entry.Builder lowBuilder = ScheduleConfig.Entry.builder();
        lowBuilder.delay(86400000L);
        lowBuilder.maxDelay(86400000L);
        // VERY_LOW waits the full 24 hours and carries two flags, unmetered network and device
        // idle, in an unmodifiable set.
        ScheduleConfig.Flag[] flagValues = {ScheduleConfig.Flag.NETWORK_UNMETERED, ScheduleConfig.Flag.DEVICE_IDLE};
        Set<ScheduleConfig.Flag> flags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flagValues)));
        // The flags are set directly on the concrete builder.
        ScheduleEntryValue.Builder valueBuilder = (ScheduleEntryValue.Builder) lowBuilder;
        Objects.requireNonNull(flags, "Null flags");
        valueBuilder.flags = flags;
        map.put(lowPriority, valueBuilder.build());


        Objects.requireNonNull(clock, "missing required property: clock");
        // Only three entries are added, so if EventPriority has more than three constants, this
        // throws IllegalStateException on every call.
        if (map.keySet().size() < EventPriority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        } else {
            new HashMap<EventPriority, ScheduleConfig.Entry>();
            return new ScheduleConfigValue(clock, map);
        }
    }
}
