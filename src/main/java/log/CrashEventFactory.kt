/*
 * Builds CrashEvent records. The constructor fixes the service, logger and app fields once. Each
 * create call adds the per-record values, plus the network and user info read from their providers
 * at that moment; either is null when its provider is absent.
 */
package log

import core.UserInfoProvider
import network.NetworkInfoProvider

/**
 * Builds events stamped with the service, logger name, app and the current network and user.
 */
class CrashEventFactory(
    private val serviceName: String,
    private val loggerName: String,
    private val networkInfoProvider: NetworkInfoProvider?,
    private val userInfoProvider: UserInfoProvider?,
    private val appVersion: String,
    private val appName: String
) {
    /**
     * Without a throwable, all three error fields are null. errorKind falls back to the simple
     * name when the class has no canonical name, as with anonymous or local classes.
     */
    fun create(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>,
        tags: Set<String>,
        timestamp: Long,
        threadName: String
    ): CrashEvent = CrashEvent(
        serviceName = serviceName,
        loggerName = loggerName,
        level = level,
        message = message,
        timestamp = timestamp,
        threadName = threadName,
        errorKind = throwable?.javaClass?.canonicalName ?: throwable?.javaClass?.simpleName,
        errorMessage = throwable?.message,
        errorStack = throwable?.stackTraceToString(),
        attributes = attributes,
        tags = tags,
        networkInfo = networkInfoProvider?.getLatestNetworkInfo(),
        userInfo = userInfoProvider?.getUserInfo(),
        appVersion = appVersion,
        appName = appName
    )
}
