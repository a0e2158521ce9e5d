package app.flow

/** The feature flows, under the name the flow navigator imports. */
typealias FlowDestinations = app.navigation.FlowDestinations
