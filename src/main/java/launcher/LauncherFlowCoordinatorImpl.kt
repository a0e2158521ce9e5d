package launcher

import analytics.TrackAnalyticsEventUseCase
import app.activity.ActivityProvider

/**
 * What the launcher's actions need: the tracker, the activity in front and the route handler.
 */
class LauncherFlowCoordinatorImpl(
    val analytics: TrackAnalyticsEventUseCase,
    val activityProvider: ActivityProvider,
    val routeHandler: RouteHandler
)
