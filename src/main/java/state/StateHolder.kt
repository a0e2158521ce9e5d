package state

/** A piece of the booking flow's state, reset when the flow resets. */
interface StateHolder<T> {
    suspend fun reset()
}
