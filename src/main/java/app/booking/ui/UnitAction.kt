/*
 * An action with no effect; its single instance is passed to UnitText by DriverMapWrapper.
 */
package app.booking.ui

/**
 * Noop.
 */
class UnitAction : () -> Unit {
    override fun invoke(): Unit = Unit

    companion object {
        @JvmField
        val instance = UnitAction()
    }
}
