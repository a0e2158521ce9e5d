package scheduling;

/**
 * When uploads of each event priority run: an entry per priority with its delay, the most it may
 * be put off, and the device conditions it waits for.
 */
public abstract class ScheduleConfig {

    /** The device conditions an upload may wait for. */
    public enum Flag {
        NETWORK_UNMETERED,
        DEVICE_IDLE
    }

    /** One priority's schedule. */
    public abstract static class Entry {

        public static Builder builder() {
            return new ScheduleEntryValue.Builder();
        }

        /** Builds an entry; without flags it waits for no condition. */
        public abstract static class Builder {
            public abstract Builder delay(long delay);

            public abstract Builder maxDelay(long maxDelay);

            public abstract Entry build();
        }
    }
}
