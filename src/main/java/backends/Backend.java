package backends;

import transportcore.TransportEvent;

/**
 * A registered transport backend: it turns an event into the form it uploads.
 */
public interface Backend {
    TransportEvent transform(TransportEvent event);
}
