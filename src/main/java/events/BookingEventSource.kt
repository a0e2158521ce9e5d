package events

/** The booking flow's stream of [T] (the fare shown); cleared when the flow resets. */
interface BookingEventSource<T> {
    suspend fun clear()
}
