package hm

/** The navigator's exception for a flow the app doesn't have, under the name the launcher's navigator imports. */
typealias FlowUnavailableException = app.navigation.FlowUnavailableException
