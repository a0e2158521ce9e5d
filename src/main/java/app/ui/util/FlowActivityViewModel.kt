package app.ui.util

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.result.Result
import configsource.ConfigSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavigationParams

abstract class FlowActivityViewModel(
        application: Application,
        private val configSource: ConfigSource,
        private val screenLoader: (suspend (NavigationParams) -> Unit)? = null
) : StatusViewModel(application) {

    /**
     * Cleared after the first load and never set back, so later refresh or loadScreen calls do
     * not load again.
     */
    private var _needsLoad = true

    override fun refresh() {
        loadScreen()
    }

    fun loadScreen() {
        if (_needsLoad) {
	        // If the config read fails, onBeforeLoad and the loader are skipped: there are no
	        // params to load a screen for.
	        val result = configSource.getNavigationParams()
            if (result is Result.ResultSuccess) {
                onBeforeLoad()
                launchLoad(result.data)
            }

            _needsLoad = false
        }
    }

	private fun launchLoad(params: NavigationParams) {
		screenLoader?.let { loader ->
			viewModelScope.launch(Dispatchers.IO) {
				loader(params)
			}
		}
	}

    open fun onBeforeLoad() = Unit
}

/** The name the flow view models extend it by. */
typealias FlowViewModel = FlowActivityViewModel
