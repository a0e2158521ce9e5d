package app.analytics

import tracking.AnalyticsEvent

/** The address form's suggestions were reloaded. */
object AddressRefreshEvent : AnalyticsEvent(variationId = "address_refresh", screenId = "address_form")

/** A stop's field took the focus in the address form. */
object ViaFieldFocusedEvent : AnalyticsEvent(variationId = "via_field_focused", screenId = "address_form")
