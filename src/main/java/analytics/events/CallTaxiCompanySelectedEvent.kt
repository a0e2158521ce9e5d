/*
 * Singleton analytics event "call_taxi_company_selected" reported from the side menu screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object CallTaxiCompanySelectedEvent : AnalyticsEvent(
    variationId = "call_taxi_company_selected",
    screenId = "side_menu",
)
