package app.booking.history

/**
 * Spans from the parent's start to the anchor's start, filling the width between them.
 */
typealias StartConstraintsBlock = app.booking.ui.AnchorConstraints
