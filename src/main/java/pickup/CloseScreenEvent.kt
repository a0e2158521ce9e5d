package pickup

/** Asks the pickup screen to close. */
object CloseScreenEvent
