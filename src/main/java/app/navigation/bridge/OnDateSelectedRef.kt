package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import offer.OfferViewModelImpl

/**
 * The owner here is OfferViewModelImpl, while OnDateSelectedRefAlt targets
 * PreBookingActionsViewModel, so the two never compare equal.
 */
public class `OnDateSelectedRef`(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, OfferViewModelImpl::class.java, "onDateSelected", "onDateSelected()V", 0), () -> Unit {

    override operator fun invoke() {
        (receiver as OfferViewModelImpl).onDateSelected()
    }
}
