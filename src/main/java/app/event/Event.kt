package app.event

/**
 * Wraps a value posted through LiveData so that it is handled once: content gives it the first
 * time and null after that; peekContent always gives it.
 */
open class Event<out T>(private val value: T) {

    var hasBeenHandled = false
        private set

    val content: T?
        get() = if (hasBeenHandled) null else value.also { hasBeenHandled = true }

    fun peekContent(): T = value
}
