package com.belronex.booking.presentation.prebooking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.booking.ui.BookingScreen
import app.di2.BaseViewModelFragment
import app.prebooking.PrebookingConfirmationViewModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.PassengerAppApplication

/**
 * The sheet over the booking home after a ride was booked for later: the booking as the back end
 * keeps it, Edit and Add to calendar; a tap beside it or back closes it.
 */
class PrebookingConfirmationFragment : BaseViewModelFragment<PrebookingConfirmationViewModel>(PrebookingConfirmationViewModel::class.java) {

    override fun onAttach(context: Context) {
        (requireActivity() as? BookingActivity)?.let { home ->
            viewModelFactory = (home.application as PassengerAppApplication).component.prebookingConfirmationViewModelFactory(home)
        }
        super.onAttach(context)
    }

    override fun isEditFavourite(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply { setContent { BookingScreen(viewModel) {} } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.fetchPreBooking()
    }

    companion object {
        const val TAG = "prebookingConfirmation"
    }
}
