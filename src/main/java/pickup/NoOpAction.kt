package pickup

/**
 * Action that does nothing.
 */
object NoOpAction : () -> Unit {
    /**
     * Usable wherever a non-null action is required but a tap should do nothing.
     */
    override fun invoke() = Unit
}
