package transportcore;

/**
 * Where transport events go: the name of the backend registered for them.
 */
public interface TransportTarget {
    String backendName();
}
