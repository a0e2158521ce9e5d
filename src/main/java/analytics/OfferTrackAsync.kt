package analytics

import androidx.lifecycle.ViewModel
import tracking.AnalyticsEvent
import app.ui.util.trackAsync as trackOnIo

/** [app.ui.util.trackAsync] under the name the offer's helpers import: the event tracked on IO. */
fun ViewModel.trackAsync(tracker: TrackAnalyticsEventUseCase, event: AnalyticsEvent) = trackOnIo(tracker, event)
