package persistence

/**
 * Turns one event into the text stored for it.
 */
interface Serializer<T> {
    fun serialize(model: T): String
}
