package app.di2

/**
 * What a screen's content is doing; the base fragments show a loader while it is Loading.
 */
sealed class Status {
    data class Loading(val loadingText: String? = null) : Status()
    object Loaded : Status()
    data class Error(val message: String? = null) : Status()
}
