package app.prebooking.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import app.booking.datetime.OffersScreen
import app.di2.BaseViewModelFragment
import com.belronex.passengerapp.PassengerAppApplication

/**
 * The vehicle choice of a ride booked for later (PreBookOptionsViewModel in the first commit's
 * OffersScreen), over its edit screen: the offers of its fleet; the picked one is set on the
 * booking being changed.
 */
class PrebookingVehicleListFragment : BaseViewModelFragment<PreBookOptionsViewModel>(PreBookOptionsViewModel::class.java) {

    override fun onAttach(context: Context) {
        val edit = requireActivity().supportFragmentManager.findFragmentByTag(PrebookingEditFragment.TAG) as PrebookingEditFragment
        viewModelFactory = (requireActivity().application as PassengerAppApplication).component.prebookingVehicleListViewModelFactory(edit, this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel.fleetId = arguments?.let { HistoryEditPrebookingVehicleListFragmentArgs.fromBundle(it).fleetId }
        return ComposeView(requireContext()).apply {
            isClickable = true
            setContent { Box(Modifier.fillMaxSize().background(Color.White)) { OffersScreen(viewModel) } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) viewModel.refresh()
    }

    companion object {
        const val TAG = "prebookingVehicleList"

        /** The choice among the offers of the fleet [fleetId]; all fleets' offers without one. */
        fun newInstance(fleetId: String?) = PrebookingVehicleListFragment().apply {
            arguments = fleetId?.let { Bundle().apply { putString("fleetId", it) } }
        }
    }
}
