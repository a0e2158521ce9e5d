package event

import tracking.AnalyticsEvent

/** The Google Pay prompt of the offer was shown. */
object NativePayShownEvent : AnalyticsEvent(variationId = "native_pay_prompt_shown", screenId = "offer")

/** The Google Pay prompt was accepted: Google Pay's payment sheet opens. */
object NativePayAcceptedEvent : AnalyticsEvent(variationId = "native_pay_prompt_accepted", screenId = "offer")

/** The Google Pay prompt was dismissed ("Not now", back): nothing is booked. */
object NativePayDismissedEvent : AnalyticsEvent(variationId = "native_pay_prompt_dismissed", screenId = "offer")

/** Google Pay gave its token for the booking. */
object NativePayCompletedEvent : AnalyticsEvent(variationId = "native_pay_completed", screenId = "offer")

/** Google Pay gave no token (declined or closed). */
object NativePayErrorEvent : AnalyticsEvent(variationId = "native_pay_error", screenId = "offer")
