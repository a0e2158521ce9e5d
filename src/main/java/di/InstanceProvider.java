package di;

/**
 * Hands out an instance for the transport scheduler's wiring; each get() may build a new one.
 */
public interface InstanceProvider<T> {
    T get();
}
