package com.belronex.booking.presentation.elnovia.presentation.awaiting

import com.heytaxi.passengerapp.R
import elnovia.ElnoViaFragment

/** The requested ride while dispatch looks for a driver near the pickup (a short wait). */
class AssigningDriverFragment : ElnoViaFragment(R.string.elnoVia_screen_title_assigningDriver)
