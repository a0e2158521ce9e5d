/*
 * Logs the fleet feedback selection event, then forwards the secondary action as a view model
 * event.
 */
package app.about

import analytics.events.GiveFleetFeedbackSelectedEvent

internal suspend fun fleetFeedbackClick(viewModel: AboutViewModel) {
    viewModel.repository.sendEvent(GiveFleetFeedbackSelectedEvent)
    viewModel.onEvent(viewModel.secondaryAction.toModel())
}
