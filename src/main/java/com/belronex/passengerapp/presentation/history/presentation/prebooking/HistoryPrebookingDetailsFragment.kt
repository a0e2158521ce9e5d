/*
 * Shows one booked-for-later ride in Compose. onAttach takes its view-model factory from the
 * application's graph. onCreateView hands the view model the booking id from the arguments, and
 * onViewCreated then starts the fetch. The composable mirrors six LiveData streams from the view
 * model: title, loading, expanded state, details, and the edit and calendar buttons.
 */
package com.belronex.passengerapp.presentation.history.presentation.prebooking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import app.booking.ui.BookingContent
import app.di2.BaseViewModelFragment
import app.prebooking.history.HistoryPrebookingDetailsFragmentArgs
import app.prebooking.history.HistoryPrebookingDetailsViewModel
import app.theme.AppTheme
import app.ui.model.SubmitButtonState
import app.ui.ridedetails.RideDetailsModel
import com.belronex.passengerapp.PassengerAppApplication

/**
 * A ride booked for later, from the history's active tab: the booking (route, time, vehicle,
 * payment, fare) with Edit and Add to calendar; the title's close icon and back return to the list.
 */
class HistoryPrebookingDetailsFragment : BaseViewModelFragment<HistoryPrebookingDetailsViewModel>(HistoryPrebookingDetailsViewModel::class.java) {

    override fun onAttach(context: Context) {
        // Set before super.onAttach so that the factory is in place for whatever the base fragment
        // does while it attaches.
        viewModelFactory = (requireActivity().application as PassengerAppApplication).component.historyPrebookingDetailsViewModelFactory()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Must be set here, because onCreateView runs before onViewCreated and fetchPreBooking
        // there reads the booking id.
        viewModel.bookingId = HistoryPrebookingDetailsFragmentArgs.fromBundle(requireArguments()).bookingId
        return ComposeView(requireContext()).apply {
            setContent {
                // A null toolbar state gives an empty title through orEmpty, so the title area
                // shows no text until uiState posts.
                val toolbar by viewModel.uiState.observeAsState()
                val isLoading by viewModel.loading.observeAsState(false)
                // The expanded LiveData feeds isContent and starts as false, so the booking
                // content stays hidden until the view model marks it expanded.
                val isContent by viewModel.expanded.observeAsState(false)
                val details by viewModel.stateLiveData.observeAsState(RideDetailsModel())
                // Until the view model posts values, both buttons have empty labels and clicking
                // them does nothing.
                val edit by viewModel.primaryButtonLiveData.observeAsState(SubmitButtonState("") {})
                val calendar by viewModel.calendarButtonLiveData.observeAsState(SubmitButtonState("") {})
                AppTheme {
                    BookingContent(
                        isLoading = isLoading, isContent = isContent, titleModel = toolbar?.title.orEmpty(),
                        bookingDetailsModel = details, editButtonModel = edit, addToCalendarButtonModel = calendar,
                        onEdit = { viewModel.requestDismiss() },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the booking is fetched again when the fragment comes
        // back from the back stack with a new view.
        viewModel.fetchPreBooking()
    }
}
