package app.booking.history

/**
 * Pins to the parent's bottom across its full width; one shared instance, as it captures nothing.
 */
typealias CenterConstraintsBlock = app.booking.datetime.StartEndConstraintBlock
