package trackers

import analytics.AnalyticsDataSource
import analyticsapi.AnalyticsTracker
import android.app.Application
import android.util.Log
import appinfo.ApplicationInfoRepository
import tracking.AnalyticsEvent

/**
 * STAND-IN for the analytics collector, which can't be had here: each tracked event is written to
 * the log under the tag "Analytics", with the app's version.
 */
class AppAnalyticsTracker(
    private val application: Application,
    private val applicationInfoRepository: ApplicationInfoRepository
) : AnalyticsTracker, AnalyticsDataSource {

    override suspend fun track(event: AnalyticsEvent) {
        val version = applicationInfoRepository.getApplicationInfo().versionName
        Log.i(TAG, "${event.variationId} screen=${event.screenId} extras=${event.extras} app=${application.packageName}/$version")
    }

    override suspend fun start() {
        Log.i(TAG, "start app=${application.packageName}/${applicationInfoRepository.getApplicationInfo().versionName}")
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
