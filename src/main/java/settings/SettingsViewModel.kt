package settings

/** The settings screen's view model, as the object graph's injector names it: the favourites' rows. */
typealias SettingsViewModel = app.usersettings.UserSettingsViewModel
