package app.history.list

/** Formats a booking's fare amount for a history row. */
typealias FareFormatter = app.tips.usecase.ValueFormatter

/** Formats a booking's pickup date or time for a history row. */
typealias TimeFormatter = app.booking.date.DateLabelFormatter
