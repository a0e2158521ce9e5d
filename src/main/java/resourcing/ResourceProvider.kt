package resourcing

/** The app's texts and their language. */
interface ResourceProvider {
    /** Shows the app in the language, where its texts come in it; else in the device's language. */
    fun setLanguage(language: String?)
}
