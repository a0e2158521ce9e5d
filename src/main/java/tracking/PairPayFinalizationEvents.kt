/*
 * Defines five singleton events that share one screen id, so a tracker groups them together. The
 * variation ids tell apart a booking that needs confirmation, a booking error, the dismiss dialog
 * shown or cancelled, and a refresh.
 */
package tracking

/** The Pair & Pay finalization's events (screenId "pair_pay_finalization"). */
object ConfirmBookingEvent : AnalyticsEvent(variationId = "pair_pay_booking_needs_confirmation", screenId = "pair_pay_finalization")

object BookingRequestErrorEvent : AnalyticsEvent(variationId = "pair_pay_booking_error", screenId = "pair_pay_finalization")

object ConfirmDismissShownEvent : AnalyticsEvent(variationId = "pair_pay_dismiss_confirmation_shown", screenId = "pair_pay_finalization")

object CancelDismissEvent : AnalyticsEvent(variationId = "pair_pay_dismiss_cancelled", screenId = "pair_pay_finalization")

object RefreshEvent : AnalyticsEvent(variationId = "pair_pay_finalization_refresh", screenId = "pair_pay_finalization")
