/*
 * Drops the via matching the selected field's address id from the current booking, then launches a
 * refresh with the new booking and a separate save, both on the IO dispatcher.
 */
package app.booking.prebooking

import androidx.lifecycle.viewModelScope
import app.address.AddressFieldSelection
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.presentation.AddressFieldType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RemoveViaRequest(
    private val viewModel: EditPrebookingViewModel,
    private val fieldType: AddressFieldType
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // fieldType must be an AddressFieldSelection, because any other type throws
        // ClassCastException here.
        val addressId = (fieldType as AddressFieldSelection).addressId
        val vias = viewModel.currentBooking?.vias
        // A null via list counts as 3, so the branch still runs and the booking gets an empty via
        // list.
        val count = vias?.size ?: 3
        if (count <= 3) {
            viewModel.currentBooking =
                viewModel.currentBooking?.copy(
                    vias = ArrayList<DomainAddress>().apply {
                        vias?.forEach {
                            // Example: vias with ids a, b and c and an addressId of b leave a and
                            // c; every via whose id matches is dropped.
                            if (it.id != addressId) {
                                add(it)
                            }
                        }
                    }
                )
            viewModel.currentBooking?.let {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.removeViaRefreshCoroutine(it)
                }
            }
            // This launch does not wait for the refresh coroutine, and it runs even when
            // currentBooking is null.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.removeViaSaveCoroutine()
            }
        }
    }
}
