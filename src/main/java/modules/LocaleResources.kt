package modules

/** The languages the app's texts come in. */
class LocaleResources(val languages: List<String>) {
    companion object {
        val DEFAULT = LocaleResources(listOf("en"))
    }
}
