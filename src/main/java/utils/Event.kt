package utils

/** The one-shot event wrapper (app.event.Event) under the name the booking observers import. */
open class Event<out T>(value: T) : app.event.Event<T>(value)
