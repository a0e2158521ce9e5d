package logging

/**
 * Receives every record of a Logger2: level (android.util.Log constants), message, optional
 * throwable, the merged attributes, the keys whose values must be redacted, and an optional
 * timestamp in epoch milliseconds.
 */
interface LogSink {
    fun log(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>,
        redactedKeys: Set<String>,
        timestamp: Long?
    )
}
