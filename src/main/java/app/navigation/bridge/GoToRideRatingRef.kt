package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import elnovia.RideActionsHandler

public class `GoToRideRatingRef`(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RideActionsHandler::class.java, "goToRideRating", "goToRideRating()V", 0), () -> Unit {

    /**
     * The receiver is cast on each call and must be a RideActionsHandler.
     */
    override operator fun invoke() {
        (receiver as RideActionsHandler).goToRideRating()
    }
}
