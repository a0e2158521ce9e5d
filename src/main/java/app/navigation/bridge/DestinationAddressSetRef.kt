/*
 * Wraps PreBookingActionsViewModel.onDestinationAddressSet as a non-suspending no-argument
 * function that forwards each call to the pre-booking view model.
 */
package app.navigation.bridge

import app.prebooking.PreBookingActionsViewModel

/**
 * Function reference to [PreBookingActionsViewModel.onDestinationAddressSet].
 */
class DestinationAddressSetRef(
    private val receiver: PreBookingActionsViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.onDestinationAddressSet()
    }
}
