package transportcore;

/**
 * One event handed to the transport scheduler, which a backend may transform before it is saved.
 */
public interface TransportEvent {
}
