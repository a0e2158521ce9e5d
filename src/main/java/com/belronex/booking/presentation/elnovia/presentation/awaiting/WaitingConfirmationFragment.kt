package com.belronex.booking.presentation.elnovia.presentation.awaiting

import com.heytaxi.passengerapp.R
import elnovia.ElnoViaFragment

/** The requested ride while the operator has yet to confirm it (a long wait: no driver near the pickup). */
class WaitingConfirmationFragment : ElnoViaFragment(R.string.elnoVia_screen_title_waitingConfirmation)
