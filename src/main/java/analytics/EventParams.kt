package analytics

/**
 * The ride screens' name for the values sent with an event.
 */
typealias EventParams = tracking.EventExtras
