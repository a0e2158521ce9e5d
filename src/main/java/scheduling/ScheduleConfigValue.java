package scheduling;

import java.util.Map;

import priorities.EventPriority;
import timing.TimeSource;

/**
 * The schedule config: the clock it is read against and the entry of each priority.
 */
public final class ScheduleConfigValue extends ScheduleConfig {
    public final TimeSource clock;
    public final Map<EventPriority, ScheduleConfig.Entry> entries;

    public ScheduleConfigValue(TimeSource clock, Map<EventPriority, ScheduleConfig.Entry> entries) {
        this.clock = clock;
        this.entries = entries;
    }
}
