package timing;

/**
 * The clock that the transport's schedule config is built with.
 */
public interface TimeSource {
}
