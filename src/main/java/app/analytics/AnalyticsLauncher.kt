package app.analytics

import app.navigation.ModelType

/**
 * Launches flows through its navigator.
 */
class AnalyticsLauncher(val navigator: ModelType)
