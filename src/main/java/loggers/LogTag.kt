/*
 * Holds one Logger2 whose sink prints each record to logcat at the record's own level.
 */
package loggers

import android.util.Log
import logging.LogSink
import logging.Logger2

/**
 * The SDK's own logger, writing to logcat under the "Monitoring" tag.
 */
object LogTag {
    val sdkLogger = Logger2(object : LogSink {
        override fun log(
            level: Int,
            message: String,
            throwable: Throwable?,
            attributes: Map<String, Any?>,
            redactedKeys: Set<String>,
            timestamp: Long?
        ) {
            // The throwable's stack trace is appended after a newline. The attributes, redacted
            // keys and timestamp are not printed.
            Log.println(level, "Monitoring", if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable))
        }
    })
}
