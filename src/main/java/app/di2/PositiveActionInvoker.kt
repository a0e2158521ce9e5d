/*
 * Wraps an event's positive action as a function; nothing runs when that action is null.
 */
package app.di2

class PositiveActionInvoker(private val event: DialogEvent): () -> Unit {
    override fun invoke() {
        event.positiveAction?.invoke()
    }
}
