package app.di2

import com.heytaxi.passengerapp.R

/** The feedback a screen gives after a change is saved: "Saved". */
object GenericEvent : FeedbackDisplay(messageRes = R.string.generic_saved)
