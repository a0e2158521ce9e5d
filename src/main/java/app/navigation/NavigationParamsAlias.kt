package app.navigation

/** The navigation parameters under the name the tip flow's factory imports. */
typealias NavigationParams = navigation.NavigationParams
