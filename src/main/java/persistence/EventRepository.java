package persistence;

import transportcore.TransportEvent;
import transportcore.TransportTarget;

/**
 * Keeps the transport events waiting for upload, per target.
 */
public interface EventRepository {
    void save(TransportTarget target, TransportEvent event);
}
