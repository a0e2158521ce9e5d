package geo

/** A date and time as the delivery coordinator hands it on to the pickers (DateTimePickerDialogs), like [Location]. */
typealias LatLng = org.threeten.bp.ZonedDateTime
