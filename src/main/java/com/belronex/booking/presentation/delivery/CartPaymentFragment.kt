package com.belronex.booking.presentation.delivery

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.PassengerAppApplication
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.launch

/**
 * The delivery order's cart payment (the delivery coordinator's actionToCartPayment): it says the
 * order is being paid while Google Pay's sheet asks for the payment; the payment's end closes it
 * (AppComponent.payDeliveryWithGooglePay).
 */
class CartPaymentFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(R.string.delivery_cart_payment_message).create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val home = requireActivity() as BookingActivity
        home.lifecycleScope.launch { (home.application as PassengerAppApplication).component.payDeliveryWithGooglePay(home) }
    }
}
