package com.belronex.passengerapp.presentation.history.presentation.prebooking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di2.BaseViewModelFragment
import app.theme.AppTheme
import app.ui.util.observeDialogEvents
import com.belronex.booking.presentation.prebooking.PreBookDateTimePickerFragment
import com.belronex.passengerapp.PassengerAppApplication
import com.heytaxi.passengerapp.R

/**
 * The sheet that changes a ride booked for later, over the screen that opened it (the history's
 * pre-booking details, or the confirmation after booking): its pickup time (the date and time
 * picker), its pickup and destination (the address search), Save, and Cancel pre-booking; back closes it and leaves the booking as it was.
 */
class PrebookingChangeFragment : BaseViewModelFragment<PrebookingChangeViewModel>(PrebookingChangeViewModel::class.java) {

    override fun onAttach(context: Context) {
        viewModelFactory = (requireActivity().application as PassengerAppApplication).component.prebookingChangeViewModelFactory(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel.bookingId = requireArguments().getString(BOOKING_ID)
        return ComposeView(requireContext()).apply {
            isClickable = true
            setContent {
                val date by viewModel.dateText.observeAsState("")
                val loading by viewModel.loading.observeAsState(false)
                val pickup by viewModel.pickupText.observeAsState("")
                val destination by viewModel.destinationText.observeAsState("")
                AppTheme {
                    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
                        Text(stringResource(R.string.prebook_edit_title))
                        Text(stringResource(R.string.generic_header_date_time), Modifier.padding(top = 16.dp))
                        Text(date)
                        TextButton(onClick = { viewModel.changeDate() }) { Text(stringResource(R.string.prebook_change_date_cta)) }
                        Text(stringResource(R.string.generic_header_pickup))
                        Text(pickup)
                        TextButton(onClick = { viewModel.changeAddress(false) }) { Text(stringResource(R.string.prebook_change_pickup_cta)) }
                        Text(stringResource(R.string.generic_header_destination))
                        Text(destination)
                        TextButton(onClick = { viewModel.changeAddress(true) }) { Text(stringResource(R.string.prebook_change_destination_cta)) }
                        Button(onClick = { viewModel.save() }, enabled = !loading, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.prebook_save_cta))
                        }
                        OutlinedButton(onClick = { viewModel.requestCancel() }, enabled = !loading, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.prebook_cancel_cta))
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeDialogEvents(viewModel, context, viewLifecycleOwner)
        viewModel.load()
    }

    /** Opens the date and time picker over the sheet; its Confirm hands the time to [PrebookingChangeViewModel.onDateSelected]. */
    fun openDatePicker() {
        if (isAdded && childFragmentManager.findFragmentByTag(PreBookDateTimePickerFragment.TAG) == null) {
            PreBookDateTimePickerFragment().show(childFragmentManager, PreBookDateTimePickerFragment.TAG)
        }
    }

    /** Opens the address search for the pickup, or the [destination], over the sheet. */
    fun openAddressSearch(destination: Boolean) {
        if (!isAdded) return
        parentFragmentManager.beginTransaction()
            .add(android.R.id.content, if (destination) PrebookingChangeDestinationFragment() else PrebookingChangePickupFragment(), ADDRESS_TAG)
            .addToBackStack(ADDRESS_TAG)
            .commit()
    }

    companion object {
        const val ADDRESS_TAG = "prebookingChangeAddress"
        const val TAG = "prebookingChange"
        const val BOOKING_ID = "bookingId"

        fun newInstance(bookingId: String) = PrebookingChangeFragment().apply {
            arguments = Bundle().apply { putString(BOOKING_ID, bookingId) }
        }
    }
}
