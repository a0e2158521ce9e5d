package monitoring

import monitor.ErrorSource

/**
 * A monitor that records errors reported to it.
 */
interface AdvancedMonitor {
    fun log(message: String, source: ErrorSource, throwable: Throwable)
}
