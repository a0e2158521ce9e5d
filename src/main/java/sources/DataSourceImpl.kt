package sources

import analytics.AnalyticsTracker
import android.app.Application
import android.os.Handler
import datasource.DataSource

/**
 * The questions flow's dismissal: recorded with the tracker, then handed on to
 * [onQuestionsDismissed] on the main thread (it closes screens).
 */
class DataSourceImpl(
    private val application: Application,
    private val onQuestionsDismissed: () -> Unit,
    private val analyticsTracker: AnalyticsTracker,
) : DataSource {
    override suspend fun dismiss() {
        analyticsTracker.track()
        Handler(application.mainLooper).post { onQuestionsDismissed() }
    }
}
