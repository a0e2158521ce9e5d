package app.navigation

/**
 * Thrown by a ModelType when the flow asked for is not part of the app.
 */
class FlowUnavailableException(message: String) : Exception(message)
