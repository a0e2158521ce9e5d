/*
 * Records the delivery chip selection event, then starts editing a stop through the shared view
 * model.
 */
package pickup

import events.DeliveryChipEvent

class OnDeliveryChipSelectedCoroutine(
    private val viewModel: PickupViewModel
) {
    suspend operator fun invoke() {
        viewModel.navigator.trackEvent(DeliveryChipEvent.SELECTED)
        viewModel.onEditStop()
    }
}
