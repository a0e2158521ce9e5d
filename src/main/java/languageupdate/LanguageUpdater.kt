package languageupdate

import app.result.Outcome

/** Sets the language the back end writes to the user in, by language code (e.g. "de"). */
interface LanguageUpdater {
    suspend fun update(language: String): Outcome
}
