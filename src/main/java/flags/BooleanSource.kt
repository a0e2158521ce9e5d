package flags

/** A value read on demand, such as a feature switch. */
interface BooleanSource<T> {
    suspend fun get(): T
}
