package tracking

/**
 * Base of every tracked event: [variationId] names what happened, [screenId] the screen it
 * happened on (null when the event belongs to no screen) and [extras] the values sent with it.
 */
abstract class AnalyticsEvent(
    val variationId: String,
    val screenId: String? = null,
    val extras: EventExtras? = null,
)
