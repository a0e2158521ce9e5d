package com.belronex.booking.presentation.offer

import android.app.Activity
import android.app.AlertDialog
import com.belronex.core.data.model.coupon.Coupon
import com.heytaxi.passengerapp.R

/**
 * The account's coupons over the offer (the plainest host of the coupon list that the offer's
 * promo code option opens): a tap picks the coupon for the booking.
 */
object OfferCouponsDialog {

    fun show(activity: Activity, coupons: List<Coupon>, onPicked: (Coupon) -> Unit): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(R.string.active_promo_codes_title)
            .setItems(coupons.map { it.displayName ?: it.code.orEmpty() }.toTypedArray()) { _, position -> onPicked(coupons[position]) }
            .show()
}
