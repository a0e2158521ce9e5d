/*
 * Singleton analytics event recording "about_viewed" against the "about" screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object AboutViewedEvent : AnalyticsEvent(
    variationId = "about_viewed",
    screenId = "about",
)
