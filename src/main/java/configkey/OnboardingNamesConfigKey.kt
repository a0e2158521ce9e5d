package configkey

import tracking.AnalyticsEvent

/**
 * Saving the names failed; tracked after the error dialog is posted.
 */
object OnboardingNamesConfigKey : AnalyticsEvent(
    variationId = "registration_names_failed",
    screenId = "registration_names",
)
