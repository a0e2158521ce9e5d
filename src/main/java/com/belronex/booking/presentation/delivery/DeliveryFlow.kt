package com.belronex.booking.presentation.delivery

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import androidx.fragment.app.Fragment
import com.belronex.booking.presentation.BookingActivity
import com.heytaxi.passengerapp.R

/**
 * The delivery order over the booking home: its entry, the address searches the form opens, the
 * pickup's date and time, and the notice that the order was sent; the form, its payment and where
 * the order goes once placed are the delivery coordinator's (PlaceDeliveryCoordinator, in
 * nav_graph_booking). The calls may come off the main thread.
 */
class DeliveryFlow(private val home: BookingActivity) {

    /**
     * The delivery entry of the home: the booking flow goes to the delivery (the booking
     * coordinator's goToDelivery), whose coordinator opens the form in nav_graph_booking.
     */
    fun start() {
        home.lifecycleScope.launch { home.bookingCoordinator.goToDelivery() }
    }

    fun editPickup() = open(DeliveryPickupAddressFragment(), null)

    fun editDestination() = open(DeliveryDestinationAddressFragment(), null)

    /** An address was picked for the order: the form reads the order again. */
    fun onAddressPicked() = ui {
        form()?.viewModel?.let { app.navigation.bridge.DeliveryAddressSetAction(it).invoke() }
    }

    /** The delivery order form, while the booking's navigation shows it. */
    fun form(): DeliveryOrderFragment? = home.screenOverHome(FORM, DeliveryOrderFragment::class.java)

    /**
     * Asks for the pickup's date, then its time (the device's pickers, from today on); the
     * picked date and time go to [onPicked].
     */
    fun pickDate(onPicked: suspend (LocalDateTime) -> Unit) = ui {
        val today = LocalDate.now()
        DatePickerDialog(home, { _, year, month, day ->
            val now = LocalTime.now()
            TimePickerDialog(home, { _, hour, minute ->
                home.lifecycleScope.launch { onPicked(LocalDateTime.of(year, month + 1, day, hour, minute)) }
            }, now.hour, now.minute, true).show()
        }, today.year, today.monthValue - 1, today.dayOfMonth).apply {
            datePicker.minDate = System.currentTimeMillis() - 1000
        }.show()
    }

    /** Closes the address search in front. */
    fun back() = ui { home.supportFragmentManager.popBackStack() }

    /** The order was sent (the delivery coordinator has moved on from the form): the home says the delivery is ordered. */
    fun onOrdered() = ui {
        home.binding.banner.setText(R.string.delivery_ordered)
        home.binding.banner.visibility = View.VISIBLE
    }

    private fun open(fragment: Fragment, name: String?) = ui {
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(name).commit()
    }

    private fun ui(block: () -> Unit) = home.runOnUiThread(block)

    companion object {
        const val FORM = "deliveryOrder"
    }
}
