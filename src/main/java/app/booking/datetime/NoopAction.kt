package app.booking.datetime

/**
 * Shared do-nothing handler; as an object, every reference is the same instance.
 */
object NoopAction : () -> Unit {
    override fun invoke() {
    }
}
