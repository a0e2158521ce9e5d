/*
 * Responds by adding a stop through the view model.
 */
package pickup

class OnLocationDisabledCoroutine(
    private val viewModel: PickupViewModel
) {
    suspend operator fun invoke() {
        viewModel.onAddStop()
    }
}
