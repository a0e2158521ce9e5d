/*
 * Dialog about the active-bookings limit. It carries caller-supplied positive and cancel callbacks
 * and uses the default buttons from DialogEvent.
 */
package app.di2

import com.heytaxi.passengerapp.R

data class DeliveryCountValidationEvent(
    override val positiveAction: (() -> Unit)?,
    override val onCancel: (() -> Unit)?
): DialogEvent(
    titleResId = R.string.activeBookingsLimit_dialog_title_ongoingBookings,
    descriptionResId = R.string.activeBookingsLimit_dialog_text_goToHistory
)
