package app.ui.util

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.result.Result
import config.ConfigSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavigationParams

abstract class FlowActivityViewModel(
        application: Application,
        private val configSource: ConfigSource,
        private val screenLoader: (suspend (NavigationParams?) -> Unit)? = null
) : StatusViewModel(application) {

    /**
     * Cleared after the first refresh and never set back, so later refresh calls do not load
     * again.
     */
    private var _needsLoad = true

    override fun refresh() {
        loadScreen()
    }

    private fun loadScreen() {
        if (_needsLoad) {
	        // If the config read fails, onBeforeLoad is skipped and the loader still runs, with
	        // null params.
	        val result = configSource.getConfig()
            if (result is Result.ResultSuccess) {
                onBeforeLoad()
                launchLoad(result.data)
            }
            else {
	            launchLoad(null)
            }

            _needsLoad = false
        }
    }

	private fun launchLoad(params: NavigationParams?) {
		screenLoader?.let { loader ->
			viewModelScope.launch(Dispatchers.IO) {
				loader(params)
			}
		}
	}

    open fun onBeforeLoad() = Unit
}
