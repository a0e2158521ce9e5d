package transportcore;

/**
 * Passed along with each scheduled event, and told how its scheduling ended.
 */
public interface ScheduleCallback {
    /** Null once the event is saved and scheduled, else what stopped it. */
    void onSchedule(Exception error);
}
