package app.ui.toolbar

/** The icon button model under the name the vehicle choice's screen imports. */
typealias AboutButtonModel = app.ui.about.AboutButtonModel
