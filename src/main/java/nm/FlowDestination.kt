package nm

/** A feature flow's activity class, under the name the launcher's navigator imports. */
typealias FlowDestination = app.navigation.FlowDestination
