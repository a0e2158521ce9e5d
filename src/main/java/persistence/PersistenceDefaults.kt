/*
 * Exposes LogTag's SDK logger as the persistence package's shared logger.
 */
package persistence

import loggers.LogTag

object PersistenceDefaults {
    val internalLogger = LogTag.sdkLogger
}
