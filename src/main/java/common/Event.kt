package common

/**
 * The one-shot event wrapper under the name the Java listeners use: it is [app.event.Event], so it
 * can be posted wherever that one is observed.
 */
open class Event<out T>(value: T) : app.event.Event<T>(value)
