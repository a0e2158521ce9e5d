package params

/** What a screen was opened for, under the name the navigation helper imports. */
typealias NavigationParams = navigation.NavigationParams
