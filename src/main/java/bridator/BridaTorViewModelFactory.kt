/*
 * Adds no members; it passes the application, config source and navigation function straight to
 * FlowViewModel.
 */
package bridator

import android.app.Application
import app.config.ConfigSource
import app.navigation.NavigationParams
import app.ui.util.FlowViewModel

@Suppress("UNUSED")
class BridaTorViewModelFactory(
    application: Application,
    configSource: ConfigSource,
    navigateFun: suspend (NavigationParams) -> Unit
) : FlowViewModel(application, configSource, navigateFun)
