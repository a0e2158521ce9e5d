package analytics

/**
 * The ride screens' name for [tracking.AnalyticsEvent]: [name] is tracked as its variationId,
 * [screenName] as its screenId and [params] as its extras.
 */
abstract class AnalyticsEvent(
    name: String,
    screenName: String,
    params: EventParams? = null,
) : tracking.AnalyticsEvent(variationId = name, screenId = screenName, extras = params) {

    /** The events that are read as constants of this class. */
    companion object {
        val PICKUP_MARKER_CLICKED: AnalyticsEvent get() = PickupMarkerClickedEvent
    }
}
