package app.rum.event

/**
 * The view tree of the current screen was laid out again, at eventTime (uptime nanoseconds).
 */
class ViewTreeChangedEvent(val eventTime: Long = System.nanoTime())
