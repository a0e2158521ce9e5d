package app.transport;

import backends.Backend;

import transportcore.ScheduleCallback;
import transportcore.TransportEvent;
import transportcore.TransportTarget;

import java.util.Objects;

/**
 * Runs on the scheduler's executor. It finds the target's backend, transforms the event, then
 * passes saving and scheduling to the dispatcher as one guarded block.
 */
public final class EventSendTask implements Runnable {
    public final DefaultScheduler runtime;
    public final TransportTarget transportContext;
    public final ScheduleCallback callback;
    public final TransportEvent event;

    @Override
    public final void run() {
        DefaultScheduler runtime = this.runtime;
        TransportTarget transportContext = this.transportContext;
        ScheduleCallback callback = this.callback;
        TransportEvent event = this.event;
        Objects.requireNonNull(runtime);
        try {
            // An unregistered backend name logs a warning and tells the callback; nothing is saved or scheduled.
            Backend backend = runtime.backends.get(transportContext.backendName());
            if (backend == null) {
                String message = String.format("Transport backend '%s' is not registered", transportContext.backendName());
                DefaultScheduler.logger.warning(message);
                callback.onSchedule(new IllegalArgumentException(message));
            } else {
                final TransportEvent transformedEvent = backend.transform(event);
                runtime.dispatcher.runGuarded(new SentryInitAction(runtime, transportContext, transformedEvent));
                callback.onSchedule(null);
            }
        } catch (Exception exception) {
            // Exceptions from lookup, transform or the guarded block are caught, logged with their
            // message and handed to the callback, so they do not reach the executor.
            DefaultScheduler.logger.warning(androidx.activity.d_2.a("Error scheduling event ").append(exception.getMessage()).toString());
            callback.onSchedule(exception);
        }
    }

    public EventSendTask(DefaultScheduler runtime, TransportTarget transportContext, ScheduleCallback callback, TransportEvent event) {
        this.runtime = runtime;
        this.transportContext = transportContext;
        this.callback = callback;
        this.event = event;
    }
}
