package language

import app.result.Result
import java.util.Locale

/** The languages the back end can write to the user in. */
interface LanguageSource {
    suspend fun execute(): Result<List<Locale>>
}
