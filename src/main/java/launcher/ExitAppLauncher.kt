/*
 * Invoking it launches an IO coroutine that tracks the deprecation-notice-viewed analytics event
 * and does nothing more.
 */
package launcher

import analytics.events.DeprecationNoticeViewedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExitAppLauncher(
    private val coordinator: LauncherFlowCoordinatorImpl
): () -> Unit
{
    override fun invoke() {
        CoroutineScope(Dispatchers.IO).launch {
            coordinator.analytics.track(DeprecationNoticeViewedEvent)
        }
    }
}
