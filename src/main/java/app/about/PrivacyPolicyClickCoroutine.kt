/*
 * Logs the privacy policy selection event, then opens the URL supplied by the view model's app
 * config.
 */
package app.about

import analytics.events.PrivacyPolicySelectedEvent

internal suspend fun privacyPolicyClick(viewModel: AboutViewModel) {
    viewModel.repository.sendEvent(PrivacyPolicySelectedEvent)
    viewModel.onOpenUrl(viewModel.appConfig.url())
}
