package configsource

import app.result.Result
import navigation.NavigationParams

/** The parameters the current screen was opened with. */
interface ConfigSource {
    /** ResultError when the screen was opened without any. */
    fun getNavigationParams(): Result<NavigationParams>
}
