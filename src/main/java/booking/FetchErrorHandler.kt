/*
 * Failure callback that ignores the throwable, posts an EmptyMarker navigation event, clears the
 * address-loading flag and resets pickupZoom to selectedMarkerIndex.
 */
package booking

import app.event.Event

internal class FetchErrorHandler(private val viewModel: BookingViewModel) : Function1<Throwable?, Unit> {

    override fun invoke(it: Throwable?) {
        viewModel.navigateEvent.postValue(Event(EmptyMarker))
        viewModel.isAddressLoading.postValue(false)
        viewModel.pickupZoom.postValue(viewModel.selectedMarkerIndex)
    }
}
