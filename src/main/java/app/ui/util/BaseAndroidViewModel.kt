/*
 * Forwards analytics events to the tracking use case, either suspending in the caller or
 * fire-and-forget.
 */
package app.ui.util

import analytics.TrackAnalyticsEventUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.AnalyticsEvent

suspend fun trackEvent(trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase, event: AnalyticsEvent) {
	trackAnalyticsEventUseCase.track(event)
}

fun ViewModel.trackAsync(trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase, event: AnalyticsEvent) {
	// Runs on IO; viewModelScope cancels it once the view model is cleared.
	viewModelScope.launch(Dispatchers.IO) {
		trackAnalyticsEventUseCase.track(event)
	}
}
