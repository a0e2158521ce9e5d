package app.livedata.bridge

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer

// Forwards observed LiveData updates into Compose state
class LiveDataForwarder<T>(val state: MutableState<Any>): Observer<Any> {

    /**
     * Each emission replaces the state value, which recomposes every reader of that state.
     */
    override fun onChanged(item: Any) {
        state.value = item
    }
}
