package app.ui.model

/** A screen's toolbar under the name the booking details use. */
typealias ToolbarModel = AboutToolbarModel
