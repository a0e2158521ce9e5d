/*
 * Wraps one private SharedPreferences file with a fixed name; a missing key reads as null.
 */
package prefs

import android.content.Context

/** The app's settings in the app's private preferences. */
class SharedPreferencesRepository(context: Context) : PreferencesRepository {

    private val preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    override fun getString(key: String): String? = preferences.getString(key, null)

    override fun putString(key: String, value: String?) {
        // apply writes in the background, and a null value removes the key.
        preferences.edit().putString(key, value).apply()
    }
}
