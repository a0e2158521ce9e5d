package com.belronex.booking.presentation.prebooking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import app.booking.date.DateDialogFragment
import app.booking.datetime.ConfirmButtonContent
import app.booking.datetime.PreBookScreen
import app.prebooking.PreBookDateTimePickerViewModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.PassengerAppApplication
import com.heytaxi.passengerapp.R

/**
 * The sheet over the offer that picks when a ride booked for later is picked up: the date and time
 * rows, Confirm (saves the picked time into the booking) and "As soon as possible" (clears it).
 * Cancelling the sheet leaves the booking's time as it was.
 */
class PreBookDateTimePickerFragment : DateDialogFragment<PreBookDateTimePickerViewModel>(PreBookDateTimePickerViewModel::class.java) {

    override fun onAttach(context: Context) {
        // The booking home builds no view model for this sheet itself: the graph gives its factory.
        (requireActivity() as? BookingActivity)?.let { home ->
            viewModelFactory = (home.application as PassengerAppApplication).component.preBookDateTimePickerViewModelFactory(home)
        }
        // Over the change of a ride booked for later, the picker works on that booking's time.
        (parentFragment as? app.prebooking.history.PrebookingEditFragment)?.let { screen ->
            viewModelFactory = (screen.requireActivity().application as PassengerAppApplication).component.prebookingEditDatePickerViewModelFactory(screen)
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // The base sheet shows the pickers alone; the confirm and reset actions go below them.
            setContent {
                Column {
                    PreBookScreen(viewModel = viewModel)
                    viewModel.ConfirmButtonContent()
                    TextButton(onClick = { viewModel.resetTime() }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.preBookDateTimePicker_screen_button_reset))
                    }
                }
            }
        }

    companion object {
        const val TAG = "preBookDateTimePicker"
    }
}
