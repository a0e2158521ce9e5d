/*
 * Records the pairing chip selection event, then handles it as a delivery chip click on the view
 * model.
 */
package pickup

import events.PairingChipEvent

class OnPairingChipSelectedCoroutine(
    private val viewModel: PickupViewModel
) {
    suspend operator fun invoke() {
        viewModel.navigator.trackEvent(PairingChipEvent.SELECTED)
        viewModel.onDeliveryChipClick()
    }
}
