package app.ui.util

import androidx.lifecycle.ViewModel
import app.config.ConfigRepository
import tracking.AnalyticsEvent

/** [trackAsync] in the form the screen models call it, with the tracker and the event named. */
fun ViewModel.trackAsync(tracker: ConfigRepository, eventId: AnalyticsEvent) =
    trackAsync(trackAnalyticsEventUseCase = tracker, event = eventId)
