/*
 * Shows the placed delivery's pickup time, pickup and drop-off as a single text view, and hands
 * back presses to the delivery coordinator while that view exists.
 */
package com.belronex.booking.presentation.delivery

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.PassengerAppApplication
import com.heytaxi.passengerapp.R
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * A delivery booked for later, once placed (the delivery coordinator's upcoming booking screen):
 * its pickup time, pickup and drop-off. Back returns to the home (the delivery coordinator's back).
 */
class UpcomingDeliveryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read once while the view is built, so a later change to placedDelivery shows only when
        // the view is created again.
        val delivery = (requireActivity().application as PassengerAppApplication).component.placedDelivery
        return TextView(requireContext()).apply {
            gravity = Gravity.BOTTOM
            setBackgroundColor(Color.WHITE)
            // These are raw pixels, not dp.
            setPadding(48, 48, 48, 48)
            // With no placed delivery the text is null and the view stays empty. A missing time or
            // address goes into the format as null and is printed as "null".
            text = delivery?.let {
                getString(R.string.delivery_upcoming_format, it.pickupTime?.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)),
                    it.origin?.description, it.destination?.description)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val home = requireActivity() as BookingActivity
        // The callback is tied to the view's lifecycle, so it is dropped with the view. Added
        // after the activity's own callbacks, it takes back presses first.
        home.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            (home.application as PassengerAppApplication).component.deliveryCoordinator(home).onBackPressed()
        }
    }
}
