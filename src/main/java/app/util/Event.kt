package app.util

/** The one-shot wrapper under the name the e-mail screen imports. */
typealias Event<T> = app.event.Event<T>
