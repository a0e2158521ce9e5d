/*
 * Records the partner delivery chip selection event, then runs a view model search using the
 * partner id given at construction as the query.
 */
package pickup

import events.PartnerDeliveryChipEvent

class OnPartnerDeliveryChipSelectedCoroutine(
    private val viewModel: PickupViewModel,
    private val partnerId: String
) {
    suspend operator fun invoke() {
        viewModel.navigator.trackEvent(PartnerDeliveryChipEvent.SELECTED)
        viewModel.onSearchQuery(partnerId)
    }
}
