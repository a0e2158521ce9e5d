package transportcore;

/**
 * The transport runtime; the scheduler's log is named after it.
 */
public final class TransportCore {
    private TransportCore() {
    }
}
