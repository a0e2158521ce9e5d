package sync;

/**
 * Runs a block of work as one guarded unit (the event is saved and its upload scheduled
 * together).
 */
public interface SyncGuard {
    <T> T runGuarded(GuardedBlock<T> block);

    /** The work run under the guard. */
    interface GuardedBlock<T> {
        T execute();
    }
}
