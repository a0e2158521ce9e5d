package analyticsinit

import analytics.AnalyticsDataSource
import app.sentry.Initializer

/** Starts the app's analytics at start. */
class AnalyticsInitializer(private val analyticsSource: AnalyticsDataSource) : Initializer {
    override suspend fun initialize() = analyticsSource.start()
}
