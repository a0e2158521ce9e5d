/*
 * Groups the delivery events behind a static field that Java can read, which `@JvmField` provides.
 */
package tracking

/** The delivery coordinator's tracked events. */
object TrackingEvents {
    @JvmField val cancelClicked: AnalyticsEvent = DeliveryCancelClicked
}

object DeliveryCancelClicked : AnalyticsEvent(
    variationId = "cancel_selected",
    screenId = "delivery",
)
