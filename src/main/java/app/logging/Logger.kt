package app.logging

/** The app's log, under the name the flow navigator calls. */
typealias Logger = Log
