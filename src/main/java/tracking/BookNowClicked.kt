/*
 * A singleton offer-screen event, tracked when booking now is selected.
 */
package tracking

object BookNowClicked : AnalyticsEvent(
    variationId = "book_now_selected",
    screenId = "offer",
)
