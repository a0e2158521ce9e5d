package app.prebooking.history

import android.content.Context
import app.caltarix.ViewModelDialog
import com.belronex.passengerapp.PassengerAppApplication

/**
 * The flight tracker over the change of a pre-booking (PreBookActionsViewModel): airline, flight
 * number, arrival time and terminal of the flight the passenger is picked up from. Save puts the
 * flight on the booking being changed (sent with the change's Save); back leaves it as it was.
 */
class PrebookingEditFlightFragment : ViewModelDialog<PreBookActionsViewModel>(PreBookActionsViewModel::class.java) {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = (requireActivity().application as PassengerAppApplication).component
            .prebookingEditFlightViewModelFactory(requireParentFragment() as PrebookingEditFragment, this)
    }

    companion object {
        const val TAG = "prebookingEditFlight"
    }
}
