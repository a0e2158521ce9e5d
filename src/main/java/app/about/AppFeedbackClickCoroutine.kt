/*
 * Logs the app feedback selection event, then forwards the primary action as a view model event.
 */
package app.about

import analytics.events.GiveAppFeedbackSelectedEvent

internal suspend fun appFeedbackClick(viewModel: AboutViewModel) {
    viewModel.repository.sendEvent(GiveAppFeedbackSelectedEvent)
    viewModel.onEvent(viewModel.primaryAction.toModel())
}
