package log

import core.UserInfo
import network.NetworkInfo

/**
 * One recorded crash or log record, with the error's kind, message and stack trace.
 */
data class CrashEvent(
    val serviceName: String,
    val loggerName: String,
    val level: Int,
    val message: String,
    val timestamp: Long,
    val threadName: String,
    val errorKind: String?,
    val errorMessage: String?,
    val errorStack: String?,
    val attributes: Map<String, Any?>,
    val tags: Set<String>,
    val networkInfo: NetworkInfo?,
    val userInfo: UserInfo?,
    val appVersion: String,
    val appName: String
)
