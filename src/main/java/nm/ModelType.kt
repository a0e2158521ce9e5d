package nm

/** The flow navigator, under the name the launcher's navigator implements. */
typealias ModelType = app.navigation.ModelType
