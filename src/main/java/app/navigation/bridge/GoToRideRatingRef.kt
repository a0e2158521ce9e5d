/*
 * Calls goToRideRating synchronously; the receiver must be a RideActionsHandler or the cast
 * throws.
 */
package app.navigation.bridge

import elnovia.RideActionsHandler

public class `GoToRideRatingRef`(
    private val receiver: Any?,
) : () -> Unit {

    override operator fun invoke() {
        (receiver as RideActionsHandler).goToRideRating()
    }
}
