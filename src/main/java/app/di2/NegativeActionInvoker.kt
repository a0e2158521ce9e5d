/*
 * Wraps an event's negative action as a function; nothing runs when that action is null.
 */
package app.di2

class NegativeActionInvoker(private val event: DialogEvent): () -> Unit {
    override fun invoke() {
        event.negativeAction?.invoke()
    }
}
