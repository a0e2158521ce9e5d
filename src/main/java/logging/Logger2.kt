/*
 * Forwards messages at Android log levels to a LogSink, merging shared attributes into each call's
 * attributes and passing the redacted key set along.
 */
package logging

import android.util.Log
import logging.LogSink
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class Logger2(private val sink: LogSink) {
    /**
     * Concurrent collections let other threads add attributes or redacted keys while logging goes
     * on; each call reads them as it merges.
     */
    val globalAttributes: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    val redactedKeys: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

    fun verbose(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        log(Log.VERBOSE, message, throwable, attributes)
    }

    fun debug(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        log(Log.DEBUG, message, throwable, attributes)
    }

    fun info(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        log(Log.INFO, message, throwable, attributes)
    }

    fun warn(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        log(Log.WARN, message, throwable, attributes)
    }

    fun error(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        log(Log.ERROR, message, throwable, attributes)
    }

    private fun log(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>,
        timestamp: Long? = null
    ) {
        val allAttributes = mutableMapOf<String, Any?>()
        // Globals go in first so per-call attributes win on a shared key, e.g. global
        // "screen"="home" plus call "screen"="offer" sends "offer".
        allAttributes.putAll(globalAttributes)
        allAttributes.putAll(attributes)

        // Redaction is left to the sink; the public methods always pass a null timestamp.
        sink.log(level, message, throwable, allAttributes, redactedKeys, timestamp)
    }
}
