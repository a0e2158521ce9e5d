package app.booking.history

/**
 * Spans the parent's width from its top down to the anchor's top, filling the height between them.
 */
typealias EndAlignedConstraintsBlock = app.booking.datetime.AnchoredConstraintBlock
