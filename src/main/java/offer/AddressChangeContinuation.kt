package offer

import com.belronex.core.presentation.AddressFieldType

class AddressChangeContinuation(
    private val viewModel: OfferViewModelImpl,
    private val addressType: AddressFieldType
) {
    
    /**
     * Replays the address change for the field type given at construction.
     */
    suspend operator fun invoke() {
        viewModel.onAddressChanged(addressType, true)
    }
}
