package driver

/** The payment summary row under the name the pairing finalization's provider reads it by. */
typealias DriverDetails = listitem.DriverDetails
