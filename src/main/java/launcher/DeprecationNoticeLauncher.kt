/*
 * Handles the update choice on a deprecation notice. On an IO coroutine it tracks the selection
 * event, finishes the current activity if one exists, then hands the route to the coordinator's
 * route handler.
 */
package launcher

import analytics.events.DeprecationNoticeUpdateSelectedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeprecationNoticeLauncher(
    private val coordinator: LauncherFlowCoordinatorImpl,
    private val route: String
): () -> Unit
{
    override fun invoke() {
        CoroutineScope(Dispatchers.IO).launch {
            coordinator.analytics.track(DeprecationNoticeUpdateSelectedEvent)

            coordinator.activityProvider.currentActivity()?.finish()
            coordinator.routeHandler.handle(route)
        }
    }
}
