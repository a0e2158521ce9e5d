package flow

/** The flow navigator, under the name the navigation helper takes. */
typealias ModelType = app.navigation.ModelType
