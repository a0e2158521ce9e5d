package backends;

/**
 * The transport backends by name; null for a name that isn't registered.
 */
public interface BackendRegistry {
    Backend get(String name);
}
