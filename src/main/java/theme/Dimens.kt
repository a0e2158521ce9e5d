package theme

/** The app's dimensions, under the name the address card imports. */
typealias Dimens = app.theme.Dimens
