package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import offer.OfferViewModelImpl

/**
 * The owner is OfferViewModelImpl, the type DepartmentViewModelInitializer returns, so its result
 * can serve as the receiver.
 */
public class `OnDepartmentSubmittedRef`(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, OfferViewModelImpl::class.java, "onDepartmentSubmitted", "onDepartmentSubmitted()V", 0), () -> Unit {

    override operator fun invoke() {
        (receiver as OfferViewModelImpl).onDepartmentSubmitted()
    }
}
