package app.errors

/** The navigator's exception for a flow the app doesn't have, under the name the flow navigator imports. */
typealias FlowUnavailableException = app.navigation.FlowUnavailableException
