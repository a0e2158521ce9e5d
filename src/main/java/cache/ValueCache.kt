package cache

/** Holds the last value of T; clear() forgets it. */
interface ValueCache<T> {
    suspend fun clear()
}
