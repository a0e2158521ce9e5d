package bd

/** The one-shot wrapper of a view model's events, under the name the delivery's Google Pay step imports. */
typealias Event<T> = app.event.Event<T>
