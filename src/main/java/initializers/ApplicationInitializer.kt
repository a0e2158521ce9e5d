package initializers

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.sentry.Initializer

/** Application-wide settings: the app follows the device's day and night mode. */
class ApplicationInitializer(private val application: Application) : Initializer {
    override suspend fun initialize() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
