package geo

/** A date and time as the booking coordinator's pickers hand it on (DateTimePickerDialogs). */
typealias Location = org.threeten.bp.ZonedDateTime
