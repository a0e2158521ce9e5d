/*
 * Sets up Sentry for the application from one config read through configProvider. It first
 * initializes the SDK with the environment and release, then sets the scope's user and tags, so
 * the scope is configured after init.
 */
package app.sentry

import android.app.Application
import com.belronex.core.data.model.sentry.SentryConfig
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User

class SentryInitializer(
    val application: Application,
    val configProvider: () -> SentryConfig
) : Initializer {

    override suspend fun initialize() {
        // Read once, so the init options and scope settings all come from the same config.
        val config = configProvider.invoke()
        SentryAndroid.init(application) { options ->
            options.environment = config.environment
            options.release = config.productVersion
        }
        Sentry.configureScope {
            it.user = User().apply {
                id = config.userId
                email = config.email
                username = config.username
            }
            // Null tags add nothing, and each pair becomes one scope tag.
            config.tags?.forEach { (tag, value) ->
                it.setTag(tag, value)
            }
        }
    }
}
