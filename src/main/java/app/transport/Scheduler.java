/*
 * Contract for handing off an event and its target, with a callback that reports the outcome.
 */
package app.transport;

import transportcore.ScheduleCallback;
import transportcore.TransportEvent;
import transportcore.TransportTarget;

public interface Scheduler {
    void schedule(TransportTarget transportContext, TransportEvent event, ScheduleCallback callback);
}
