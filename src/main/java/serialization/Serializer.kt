package serialization

/** Turns an event into the text stored for it, under the name the event stores take. */
typealias Serializer = persistence.Serializer<Any>
