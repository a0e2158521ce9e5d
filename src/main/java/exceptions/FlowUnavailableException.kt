package exceptions

/** The navigator's exception for a flow the app doesn't have, under the name the navigation helper imports. */
typealias FlowUnavailableException = app.navigation.FlowUnavailableException
