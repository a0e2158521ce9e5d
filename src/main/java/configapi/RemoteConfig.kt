package configapi

/**
 * The back end's settings for the app: the oldest app version it still serves, and where the app
 * is updated.
 */
data class RemoteConfig(
    val minimumVersion: String? = null,
    val storeUrl: String? = null
)
