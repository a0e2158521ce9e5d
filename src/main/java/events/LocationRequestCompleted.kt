package events

/** A request for the pickup location has finished, whatever its outcome. */
object LocationRequestCompleted
