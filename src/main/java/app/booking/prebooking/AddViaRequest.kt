/*
 * Appends an empty address to the current booking's vias while there are fewer than three, stores
 * the copied booking, then passes it to updateVias on the IO dispatcher.
 */
package app.booking.prebooking

import androidx.lifecycle.viewModelScope
import com.belronex.core.domain.model.address.DomainAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AddViaRequest(
    private val viewModel: EditPrebookingViewModel
) : () -> Unit {

    override fun invoke() {
        val vias = viewModel.currentBooking?.vias
        // Null vias count as zero, so one empty via is added; at three or more nothing changes.
        if ((vias?.size ?: 0) < 3) {
            val newVias = ArrayList<DomainAddress>().apply {
                vias?.let { addAll(it) }
                add(DomainAddress())
            }
            viewModel.currentBooking =
                viewModel.currentBooking?.copy(vias = newVias)
            viewModel.currentBooking?.let {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.updateVias(it)
                }
            }
        }
    }
}
