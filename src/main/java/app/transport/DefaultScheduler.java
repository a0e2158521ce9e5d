/*
 * Schedules transport events off the caller's thread: each call wraps its arguments in an
 * EventSendTask for the executor. That task looks up the backend, transforms the event, and saves
 * and schedules it under the sync guard.
 */
package app.transport;

import backends.BackendRegistry;

import persistence.EventRepository;

import scheduling.UploadScheduler;

import sync.SyncGuard;

import transportcore.ScheduleCallback;
import transportcore.TransportCore;
import transportcore.TransportEvent;
import transportcore.TransportTarget;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class DefaultScheduler implements Scheduler {
    /**
     * The logger is named after TransportCore's class rather than this one, and EventSendTask logs
     * through it.
     */
    public static final Logger logger = Logger.getLogger(TransportCore.class.getName());

    public final BackendRegistry backends;
    public final UploadScheduler eventStore;
    public final Executor executor;
    public final EventRepository guard;
    public final SyncGuard dispatcher;

    public DefaultScheduler(Executor executor, BackendRegistry backends, UploadScheduler eventStore, EventRepository guard, SyncGuard dispatcher) {
        this.executor = executor;
        this.backends = backends;
        this.eventStore = eventStore;
        this.guard = guard;
        this.dispatcher = dispatcher;
    }

    @Override
    public void schedule(TransportTarget transportContext, TransportEvent event, ScheduleCallback callback) {
        // Returns once the executor accepts the task; the callback is called later with null or
        // the error.
        executor.execute(new EventSendTask(this, transportContext, callback, event));
    }
}
