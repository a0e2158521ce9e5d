package preferences

import java.util.Locale

/**
 * The passenger-facing preferences; getLocales gives the communication languages on offer.
 */
interface Preferences {
    suspend fun getLocales(): List<Locale>
}
