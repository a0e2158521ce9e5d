package params

/** A value being loaded, loaded, or failed to load. */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()
    data class Loaded<T>(val value: T) : Resource<T>()
    data class Failed(val error: Throwable? = null) : Resource<Nothing>()
}
