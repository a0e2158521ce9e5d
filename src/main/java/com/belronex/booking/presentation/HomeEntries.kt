package com.belronex.booking.presentation

import android.view.View
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import com.belronex.booking.presentation.delivery.DeliveryFlow
import com.belronex.booking.presentation.pairing.PairPayFlow
import com.belronex.passengerapp.PassengerAppApplication
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.launch

/**
 * The booking home's entries into Pair & Pay and delivery, in its bottom sheet: each shown when the
 * back end's features switch it on, they open the taxi search and the delivery order form.
 */
fun BookingActivity.attachPairPayAndDeliveryEntries() {
    val features = (application as PassengerAppApplication).component.featureSwitches.get()
    val pairPay = Button(this).apply {
        id = R.id.pair_pay_entry
        setText(R.string.pair_pay_home_entry)
        contentDescription = getString(R.string.pair_pay_banner_label_accessibility)
        visibility = View.GONE
        setOnClickListener { PairPayFlow(this@attachPairPayAndDeliveryEntries).start() }
    }
    binding.container.addView(pairPay)
    val delivery = Button(this).apply {
        id = R.id.delivery_entry
        setText(R.string.delivery_home_entry)
        contentDescription = getString(R.string.delivery_banner_label_accessibility)
        visibility = View.GONE
        setOnClickListener { DeliveryFlow(this@attachPairPayAndDeliveryEntries).start() }
    }
    binding.container.addView(delivery)
    lifecycleScope.launch {
        pairPay.visibility = if (features.isPairAndPayEnabled()) View.VISIBLE else View.GONE
        delivery.visibility = if (features.isDeliveryEnabled() == true) View.VISIBLE else View.GONE
    }
}
