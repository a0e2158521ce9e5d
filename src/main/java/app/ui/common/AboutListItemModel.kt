package app.ui.common

/** The list item model under the name the edit screen imports. */
typealias AboutListItemModel = app.ui.about.AboutListItemModel
