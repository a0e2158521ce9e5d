/*
 * Callback bound to one address: each call posts a MarkerClickedEvent with that address's id,
 * wrapped in an Event, to markerClickEvent.
 */
package booking

import address.AddressId
import app.event.Event
import com.belronex.core.domain.model.address.DomainAddress

internal class SelectAddressAction(
    private val viewModel: BookingViewModel,
    private val address: DomainAddress
) : Function0<Unit> {

    override fun invoke() {
        viewModel.markerClickEvent.postValue(
            Event(MarkerClickedEvent(AddressId(address.id)))
        )
    }
}
