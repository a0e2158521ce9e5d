package app.navigation

/**
 * A feature flow, named by the class that starts it.
 */
class FlowDestination(val className: String)
