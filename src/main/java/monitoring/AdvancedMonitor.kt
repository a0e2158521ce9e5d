package monitoring

import app.rum.event.ViewTreeChangedEvent
import monitor.ErrorSource

/**
 * A monitor that records errors, screens, user actions and screen events reported to it.
 */
interface AdvancedMonitor {
    fun log(message: String, source: ErrorSource, throwable: Throwable)

    fun handleEvent(event: ViewTreeChangedEvent)

    fun startView(key: Any, name: String)

    fun stopView(key: Any)

    fun addUserAction(target: String)
}
