package analytics

/** The booking home's name for the analytics sink. */
interface AnalyticsTracker : TrackAnalyticsEventUseCase
