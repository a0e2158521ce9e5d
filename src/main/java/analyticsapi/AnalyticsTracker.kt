package analyticsapi

import analytics.TrackAnalyticsEventUseCase

/** The app's analytics tracker, as the object graph builds it. */
interface AnalyticsTracker : TrackAnalyticsEventUseCase
