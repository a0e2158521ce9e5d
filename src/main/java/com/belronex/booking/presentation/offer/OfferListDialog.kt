package com.belronex.booking.presentation.offer

import android.app.Activity
import android.app.AlertDialog
import com.heytaxi.passengerapp.R
import offer.OfferViewModelImpl

/**
 * The list of a fleet's offers that the offer card opens where the fleet has more than one (the
 * plainest host of the offer list): a tap picks the offer, which the offer then prices and books.
 */
object OfferListDialog {

    fun show(activity: Activity, viewModel: OfferViewModelImpl, fleetId: String): AlertDialog {
        val offers = viewModel.fleetOffers(fleetId)
        return AlertDialog.Builder(activity)
            .setTitle(R.string.offers_screen_title)
            .setItems(offers.map { it.name }.toTypedArray()) { _, position -> viewModel.onOfferItemSelected(offers[position]) }
            .show()
    }
}
