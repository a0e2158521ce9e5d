package app.ui.util

/** The icon row (the edit screen's fare and payment method) under the name its screen imports. */
typealias DriverDetails = app.ui.details.DriverDetails
