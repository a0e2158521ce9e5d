/*
 * FlowViewModel subclass that adds nothing of its own. It passes the application, config source
 * and dispose block straight to its superclass.
 */
package app.viewmodel

import android.app.Application
import configsource.ConfigSource
import navigation.NavigationParams
import app.ui.util.FlowViewModel

class ScopedViewModel(
    application: Application,
    configSource: ConfigSource,
    disposeBlock: suspend (NavigationParams) -> Unit
) : FlowViewModel(application, configSource, disposeBlock)
