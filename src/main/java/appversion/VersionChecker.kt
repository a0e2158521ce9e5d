package appversion

import app.result.Result
import appinfo.ApplicationInfoRepository
import remoteconfig.RemoteConfigRepository

/**
 * Tells whether this build is older than the oldest version the back end still serves. When the
 * settings can't be read the version counts as supported, so the app isn't locked out offline.
 */
class VersionChecker(
    private val applicationInfoRepository: ApplicationInfoRepository,
    private val remoteConfig: RemoteConfigRepository
) {

    data class VersionCheck(val deprecated: Boolean, val storeRoute: String?)

    suspend fun check(): VersionCheck {
        val config = (remoteConfig.getConfig() as? Result.ResultSuccess)?.data
            ?: return VersionCheck(false, null)
        val current = applicationInfoRepository.getApplicationInfo().versionName
        val minimum = config.minimumVersion ?: return VersionCheck(false, config.storeUrl)
        return VersionCheck(compare(current, minimum) < 0, config.storeUrl)
    }

    /** Compares dotted versions part by part as numbers; a missing part counts as 0. */
    private fun compare(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}
