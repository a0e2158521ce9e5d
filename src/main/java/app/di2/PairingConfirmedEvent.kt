package app.di2

import com.heytaxi.passengerapp.R

/** Shown briefly once the pairing code was accepted, before the pairing screen closes. */
object PairingConfirmedEvent : FeedbackDisplay(
    iconRes = R.drawable.ic_pairing_confirmed,
    messageRes = R.string.pair_pay_code_confirmed
)
