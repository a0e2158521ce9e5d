package com.belronex.booking.presentation.elnovia.presentation.pending

import com.heytaxi.passengerapp.R
import elnovia.ElnoViaFragment

/** A requested ride that is not under way (booked for later, or in a state the app doesn't know). */
class PendingElnoViaFragment : ElnoViaFragment(R.string.elnoVia_screen_title_pending)
