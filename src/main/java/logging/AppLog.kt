package logging

/** The app's log, under the name the navigation helper imports. */
typealias AppLog = app.logging.Log
