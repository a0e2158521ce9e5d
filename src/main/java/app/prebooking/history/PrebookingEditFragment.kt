package app.prebooking.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import app.booking.datetime.BookingDetailsScreen
import app.di2.BaseViewModelFragment
import app.di2.ViewModelFactory
import app.ui.util.observeDialogEvents
import addresssearch.AddressSearchFragment
import addresssearch.SearchHistoryEditPrebookingDestinationAddressViewModel
import addresssearch.SearchHistoryEditPrebookingPickupAddressViewModel
import addresssearch.SearchHistoryEditPrebookingViaAddressViewModel
import com.belronex.booking.presentation.prebooking.PreBookDateTimePickerFragment
import com.belronex.passengerapp.PassengerAppApplication
import javax.inject.Provider

/**
 * The change of a ride booked for later (PreBookEditViewModel in the first commit's
 * BookingDetailsScreen), over the screen that opened it: the pickup time, pickup, stops (at most three; each can be removed) and destination, the vehicle,
 * the fare and payment method; Save, and Cancel pre-booking. Back leaves the booking as it was.
 */
class PrebookingEditFragment : BaseViewModelFragment<PreBookEditViewModel>(PreBookEditViewModel::class.java) {

    override fun onAttach(context: Context) {
        viewModelFactory = (requireActivity().application as PassengerAppApplication).component.prebookingEditViewModelFactory(this)
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.requestDismiss()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            isClickable = true
            setContent { BookingDetailsScreen(viewModel) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeDialogEvents(viewModel, context, viewLifecycleOwner)
        if (savedInstanceState == null) {
            viewModel.refresh()
            viewModel.fetchPreBooking()
        }
    }

    /** Opens the date and time picker over the screen. */
    fun openDatePicker() {
        if (isAdded && childFragmentManager.findFragmentByTag(PreBookDateTimePickerFragment.TAG) == null) {
            PreBookDateTimePickerFragment().show(childFragmentManager, PreBookDateTimePickerFragment.TAG)
        }
    }

    /** Opens the flight tracker (the pickup's flight) over the screen. */
    fun openFlightInfo() {
        if (isAdded && childFragmentManager.findFragmentByTag(PrebookingEditFlightFragment.TAG) == null) {
            PrebookingEditFlightFragment().show(childFragmentManager, PrebookingEditFlightFragment.TAG)
        }
    }

    /** Opens the address search for the pickup, the destination or a stop over the screen. */
    fun openAddressSearch(search: AddressSearchFragment<*>) {
        if (!isAdded) return
        parentFragmentManager.beginTransaction()
            .add(android.R.id.content, search, ADDRESS_TAG)
            .addToBackStack(ADDRESS_TAG)
            .commit()
    }

    /** Opens the vehicle choice among the offers of the fleet [fleetId] over the screen. */
    fun openVehicleList(fleetId: String?) {
        if (!isAdded || parentFragmentManager.findFragmentByTag(PrebookingVehicleListFragment.TAG) != null) return
        parentFragmentManager.beginTransaction()
            .add(android.R.id.content, PrebookingVehicleListFragment.newInstance(fleetId), PrebookingVehicleListFragment.TAG)
            .addToBackStack(PrebookingVehicleListFragment.TAG)
            .commit()
    }

    companion object {
        const val ADDRESS_TAG = "prebookingEditAddress"
        const val TAG = "prebookingEdit"
    }
}

/** The address search for the edited pickup. */
class PrebookingEditPickupFragment : com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationPickupAddressFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ViewModelFactory(Provider { component().prebookingEditAddressViewModel(EditedAddress.PICKUP, editScreen()) as SearchHistoryEditPrebookingPickupAddressViewModel })
    }
}

/** The address search for the edited destination. */
class PrebookingEditDestinationFragment : AddressSearchFragment<SearchHistoryEditPrebookingDestinationAddressViewModel>(SearchHistoryEditPrebookingDestinationAddressViewModel::class.java) {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ViewModelFactory(Provider { component().prebookingEditAddressViewModel(EditedAddress.DESTINATION, editScreen()) as SearchHistoryEditPrebookingDestinationAddressViewModel })
    }
}

/** The address search for a stop of the edited booking. */
class PrebookingEditViaFragment : com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationViaAddressFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ViewModelFactory(Provider { component().prebookingEditAddressViewModel(EditedAddress.VIA, editScreen()) as SearchHistoryEditPrebookingViaAddressViewModel })
    }
}

/** Which of the edited booking's addresses a search picks. */
enum class EditedAddress { PICKUP, DESTINATION, VIA }

private fun androidx.fragment.app.Fragment.component() = (requireActivity().application as PassengerAppApplication).component

private fun androidx.fragment.app.Fragment.editScreen() =
    requireActivity().supportFragmentManager.findFragmentByTag(PrebookingEditFragment.TAG) as PrebookingEditFragment
