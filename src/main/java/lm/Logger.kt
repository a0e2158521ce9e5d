package lm

/** The app's log, under the name the launcher's navigator imports. */
typealias Logger = app.logging.Log
