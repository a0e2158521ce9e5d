/*
 * Treats a destination selection as a click on the view model's destination address field.
 */
package pickup

import com.belronex.core.presentation.AddressFieldType

class OnDestinationSelectedCoroutine(
    private val viewModel: PickupViewModel
) {
    suspend operator fun invoke() {
        viewModel.onAddressFieldClick(AddressFieldType.Destination)
    }
}
