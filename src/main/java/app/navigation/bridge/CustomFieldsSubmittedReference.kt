/*
 * Casts the receiver to OfferViewModelImpl on each call, saves the custom fields, then closes
 * them.
 */
package app.navigation.bridge

import offer.OfferViewModelImpl

class CustomFieldsSubmittedReference(
    private val receiver: Any?,
) : () -> Unit {
    override fun invoke() {
        val viewModel = receiver as OfferViewModelImpl
        viewModel.saveCustomFields()
        viewModel.closeCustomFields()
    }
}
