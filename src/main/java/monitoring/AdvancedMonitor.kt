package monitoring

import app.rum.event.ViewTreeChangedEvent
import monitor.ErrorSource

/**
 * A monitor that records errors and screen events reported to it.
 */
interface AdvancedMonitor {
    fun log(message: String, source: ErrorSource, throwable: Throwable)

    fun handleEvent(event: ViewTreeChangedEvent)
}
