package flow

/** A feature flow's activity class, under the name the navigation helper imports. */
typealias FlowDestination = app.navigation.FlowDestination
