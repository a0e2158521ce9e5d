package com.belronex.booking.presentation.elnovia.presentation.driverdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.booking.BookingStatusType
import app.di2.BaseViewModelFragment
import app.elnovia.mappers.DriverDetailsViewModel
import app.ui.util.LoadingState
import com.heytaxi.passengerapp.R
import elnovia.RideHeaderData

/**
 * The ride tracking screen over the booking home: the booking's state as the back end tells it
 * (looking for a driver, then the driver, the vehicle and the driver's id), and the button that
 * cancels the ride.
 */
class DriverDetailsFragment : BaseViewModelFragment<DriverDetailsViewModel>(DriverDetailsViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_driver_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val status = view.findViewById<TextView>(R.id.ride_status)
        val driverName = view.findViewById<TextView>(R.id.driver_name)
        val vehicle = view.findViewById<TextView>(R.id.vehicle_info)
        val driverId = view.findViewById<TextView>(R.id.driver_id)
        val cancel = view.findViewById<Button>(R.id.cancel_button)
        viewModel.bookingLiveData.observe(viewLifecycleOwner) { booking ->
            STATUS_TEXTS[booking.bookingStatus]?.let(status::setText)
        }
        viewModel.driverName.observe(viewLifecycleOwner) { name ->
            driverName.text = name
            driverName.visibility = if (name != null) View.VISIBLE else View.GONE
        }
        viewModel.vehicleInfo.observe(viewLifecycleOwner) { header ->
            val text = listOfNotNull(header.title?.takeIf { it.isNotEmpty() }, header.subtitle?.takeIf { it.isNotEmpty() }, header.caption).joinToString(" · ")
            vehicle.text = text
            vehicle.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.details.observe(viewLifecycleOwner) { header ->
            val caption = (header as? RideHeaderData)?.caption
            driverId.text = caption
            driverId.visibility = if (caption != null) View.VISIBLE else View.GONE
        }
        viewModel.buttonState.observe(viewLifecycleOwner) { state -> cancel.isEnabled = state == LoadingState.ENABLED }
        cancel.setOnClickListener { viewModel.requestCancellation() }
        if (savedInstanceState == null) viewModel.refresh()
    }

    override fun onDestroy() {
        // The poll timer runs on its own thread, past the view model's scope.
        viewModel.stopPolling()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 0

        private val STATUS_TEXTS = mapOf(
            BookingStatusType.ASSIGNING_DRIVER to R.string.elnoVia_screen_status_assigningDriver,
            BookingStatusType.PICKING_UP to R.string.elnoVia_screen_status_pickingUp,
            BookingStatusType.ARRIVED_AT_PICKUP to R.string.elnoVia_screen_status_arrived,
            BookingStatusType.DROPPING_OFF to R.string.elnoVia_screen_status_droppingOff,
            BookingStatusType.COMPLETED to R.string.elnoVia_screen_status_completed,
            BookingStatusType.CANCELLED to R.string.elnoVia_screen_status_cancelled,
        )
    }
}
