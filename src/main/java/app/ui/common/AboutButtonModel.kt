package app.ui.common

/** The icon button model under the name the edit screen imports. */
typealias AboutButtonModel = app.ui.about.AboutButtonModel
