/*
 * A singleton offer-screen event, tracked when booking later is selected.
 */
package tracking

object BookLaterClicked : AnalyticsEvent(
    variationId = "book_later_selected",
    screenId = "offer",
)
