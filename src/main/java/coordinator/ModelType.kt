package coordinator

import tracking.AnalyticsEvent
import tracking.EventExtras

/** Records what the user did on the delivery's screens (the analytics collector), without waiting. */
interface ModelType {
    fun track(event: AnalyticsEvent, extras: EventExtras?)
}
