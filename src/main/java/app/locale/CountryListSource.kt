/*
 * Declares a suspending load of country locales, wrapped in a Result.
 */
package app.locale

import app.result.Result
import java.util.Locale

interface CountryListSource {
    suspend fun loadCountries(): Result<List<Locale>>
}
