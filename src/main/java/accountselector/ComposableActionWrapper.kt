/*
 * Makes a lambda a callable class instance that forwards each invoke.
 */
package accountselector

class ComposableActionWrapper(
    private val function: () -> Unit
) : () -> Unit {
    override fun invoke() {
        function()
    }
}
