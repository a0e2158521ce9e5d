/*
 * Singleton analytics event "create_personal_account_selected" reported from the side menu screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object CreatePersonalAccountSelectedEvent : AnalyticsEvent(
    variationId = "create_personal_account_selected",
    screenId = "side_menu",
)
