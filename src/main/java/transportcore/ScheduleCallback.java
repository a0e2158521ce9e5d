package transportcore;

/**
 * Passed along with each scheduled event.
 */
public interface ScheduleCallback {
}
