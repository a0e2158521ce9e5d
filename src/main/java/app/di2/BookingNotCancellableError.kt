package app.di2

import com.heytaxi.passengerapp.R

/** The back end refused to cancel the booking (error BOOKING-COMMAND-82). */
object BookingNotCancellableError : DialogEvent(
    titleResId = R.string.booking_not_cancellable_title,
    descriptionResId = R.string.booking_not_cancellable_text,
    positiveButtonResId = R.string.generic_ok
)
