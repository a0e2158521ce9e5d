package app.navigation.params

/** What a screen was opened for, under the name the flow navigator imports. */
typealias NavigationParams = navigation.NavigationParams
