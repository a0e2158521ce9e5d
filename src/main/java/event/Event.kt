package event

/** The one-shot event wrapper under the name the booking helpers import; it is app.event.Event. */
typealias Event<T> = app.event.Event<T>
