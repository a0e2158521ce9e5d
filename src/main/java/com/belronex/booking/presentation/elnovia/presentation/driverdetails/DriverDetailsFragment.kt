package com.belronex.booking.presentation.elnovia.presentation.driverdetails

import com.heytaxi.passengerapp.R
import elnovia.ElnoViaFragment

/** The ride with its driver: on the way to the pickup, arrived, then on the way to the destination. */
class DriverDetailsFragment : ElnoViaFragment(R.string.elnoVia_screen_title_driverDetails) {
    companion object {
        const val REQUEST_CODE = 0
    }
}
