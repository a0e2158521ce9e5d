package eta

/**
 * The estimated time of arrival, in minutes.
 */
data class FareInfo(val value: Int)
