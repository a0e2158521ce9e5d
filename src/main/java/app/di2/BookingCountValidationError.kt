/*
 * Dialog event with fixed text for the ongoing-bookings limit; only the shown callback can vary.
 */
package app.di2

import com.heytaxi.passengerapp.R

data class BookingCountValidationError(
	override val onShownCallback: (() -> Unit)? = null
) : DialogEvent(
	titleResId = R.string.activeBookingsLimit_dialog_title_ongoingBookings,
	descriptionResId = R.string.activeBookingsLimit_dialog_text_goToHistory
)
