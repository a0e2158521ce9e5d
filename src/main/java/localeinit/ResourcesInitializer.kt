package localeinit

import app.sentry.Initializer
import prefs.PreferencesRepository
import resourcing.ResourceProvider

/** Shows the app in the language chosen in its settings. */
class ResourcesInitializer(
    private val resourceProvider: ResourceProvider,
    private val appPreferences: PreferencesRepository
) : Initializer {

    override suspend fun initialize() = resourceProvider.setLanguage(appPreferences.getString(LANGUAGE))

    companion object {
        const val LANGUAGE = "language"
    }
}
