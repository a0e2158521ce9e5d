/*
 * An action with no effect, used through its single instance in the default ButtonModel of
 * TitleSubtitleScreen.
 */
package app.booking.ui

/**
 * Noop.
 */
class NoOpAction : () -> Unit {
    override fun invoke(): Unit = Unit

    companion object {
        @JvmField
        val instance = NoOpAction()
    }
}
