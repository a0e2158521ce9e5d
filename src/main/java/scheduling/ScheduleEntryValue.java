/*
 * Holds an immutable schedule entry and the builder that `ScheduleConfig.Entry.builder()` returns.
 * The constructor is package-private, so code outside the package gets entries only through the
 * builder. `build()` checks that both delays were set.
 */
package scheduling;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

/**
 * A schedule entry's values: the delay and the longest delay in milliseconds, and its flags.
 */
public final class ScheduleEntryValue extends ScheduleConfig.Entry {
    public final long delay;
    public final long maxDelay;
    public final Set<ScheduleConfig.Flag> flags;

    ScheduleEntryValue(long delay, long maxDelay, Set<ScheduleConfig.Flag> flags) {
        this.delay = delay;
        this.maxDelay = maxDelay;
        this.flags = flags;
    }

    /** Builds a ScheduleEntryValue; both delays must be set. */
    public static final class Builder extends ScheduleConfig.Entry.Builder {
        /**
         * Boxed `Long`, so `null` means "not set yet" and `build` can tell it apart from a real
         * zero.
         */
        private Long delay;
        private Long maxDelay;
        /**
         * Defaults to an empty set, so an entry waits for no condition. No builder method sets it;
         * callers assign this public field directly.
         */
        public Set<ScheduleConfig.Flag> flags = Collections.emptySet();

        @Override
        public Builder delay(long delay) {
            this.delay = delay;
            return this;
        }

        @Override
        public Builder maxDelay(long maxDelay) {
            this.maxDelay = maxDelay;
            return this;
        }

        @Override
        public ScheduleEntryValue build() {
            // Each check throws `NullPointerException` with its message. For example,
            // `builder().delay(30000).build()` fails on `maxDelay`.
            Objects.requireNonNull(delay, "Missing required properties: delay");
            Objects.requireNonNull(maxDelay, "Missing required properties: maxDelay");
            // Unboxing is safe here only because both delays were checked just above.
            return new ScheduleEntryValue(delay, maxDelay, flags);
        }
    }
}
