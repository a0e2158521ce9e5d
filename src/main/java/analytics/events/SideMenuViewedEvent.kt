/*
 * Singleton analytics event "side_menu_viewed" on the side menu screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object SideMenuViewedEvent : AnalyticsEvent(
    variationId = "side_menu_viewed",
    screenId = "side_menu",
)
