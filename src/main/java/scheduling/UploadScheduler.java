package scheduling;

import transportcore.TransportTarget;

/**
 * Schedules the upload of a target's saved events; attempt counts the tries, from 1.
 */
public interface UploadScheduler {
    void schedule(TransportTarget target, int attempt);
}
