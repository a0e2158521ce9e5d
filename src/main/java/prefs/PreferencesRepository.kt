package prefs

/** The app's settings kept on the device. */
interface PreferencesRepository {
    fun getString(key: String): String?
    fun putString(key: String, value: String?)
}
