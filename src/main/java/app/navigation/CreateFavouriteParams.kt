package app.navigation

/** The favourite to create, as the navigation params hold it. */
typealias CreateFavouriteParams = navigation.NavigationParams.CreateFavouriteParams
