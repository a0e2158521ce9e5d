package favourites

/** The favourites list's view model under the name the object graph uses. */
typealias FavouritesViewModel = app.usersettings.UserSettingsViewModel
