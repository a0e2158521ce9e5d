package monitor

/**
 * Holds the monitor that errors are reported to; null until one is registered.
 */
object GlobalMonitor {
    @Volatile
    var monitor: Any? = null
}
