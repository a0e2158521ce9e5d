/*
 * Works as a completion callback that ignores the throwable and branches on a shared nullable
 * flag. When the flag is true it resets the booking to a loading error state, swaps scheduleJob
 * for a FetchEtaCoroutine on the main dispatcher and attaches FetchErrorHandler. When the flag is
 * false it posts ReadyState, stops loading and posts the current selectedMarkerIndex to
 * pickupZoom. When the flag is null it does nothing.
 */
package booking

import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher
import event.Event
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers

class LocationEnabledCollector(
    private val locationEnabledFlow: Ref.ObjectRef<Boolean?>,
    private val viewModel: BookingViewModel,
    private val latitude: Double,
    private val longitude: Double,
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        if (locationEnabledFlow.element == true) {
            viewModel.bookingCompleteEvent.postValue(Event(ErrorState))
            viewModel.selectedMarkerIndex = null
            viewModel.isAddressLoading.postValue(true)
            // The previous job is cancelled before the field is overwritten, so it is not left
            // running without a reference.
            viewModel.scheduleJob?.cancel()
            viewModel.scheduleJob = CoroutineLauncher.launchJob(
                scope = viewModel.viewModelScope,
                dispatcher = Dispatchers.Main,
                coroutine = FetchEtaCoroutine(viewModel, latitude, longitude),
            )
            viewModel.scheduleJob?.invokeOnCompletion(FetchErrorHandler(viewModel))
        } else if (locationEnabledFlow.element == false) {
            viewModel.bookingCompleteEvent.postValue(Event(ReadyState))
            viewModel.isAddressLoading.postValue(false)
            viewModel.pickupZoom.postValue(viewModel.selectedMarkerIndex)
        }
    }
}
