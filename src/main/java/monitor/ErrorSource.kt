package monitor

/**
 * Where a reported error came from.
 */
enum class ErrorSource {
    NETWORK,
    SOURCE,
    LOGGER
}
