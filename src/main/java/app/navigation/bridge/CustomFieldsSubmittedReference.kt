package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import offer.OfferViewModelImpl

/**
 * Named onCustomFieldsSubmitted, yet invoke saves the custom fields and then closes them on
 * OfferViewModelImpl.
 */
class CustomFieldsSubmittedReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    OfferViewModelImpl::class.java,
    "onCustomFieldsSubmitted",
    "onCustomFieldsSubmitted()V",
    0,
), () -> Unit {
    override fun invoke() {
        val viewModel = receiver as OfferViewModelImpl
        viewModel.saveCustomFields()
        viewModel.closeCustomFields()
    }
}
