package localization

import app.result.Result
import java.util.Locale

/** The language the back end writes to the user in now. */
interface LocaleProvider {
    suspend fun execute(): Result<Locale>
}
