/*
 * Body of a disposable effect that links LiveData to Compose state: invoke builds a
 * LiveDataForwarder writing into state, observes liveData under owner, and returns a disposer for
 * that observation.
 */
package app.livedata.bridge

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

// Registers observer and cleans up automatically
class ObserveLiveDataEffect(
        val liveData: LiveData<Any>,
        val owner: LifecycleOwner,
        val state: MutableState<Any>
): Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val observer = LiveDataForwarder<Any>(state = state)

        liveData.observe(owner, observer)

        // The same observer instance goes to the disposer, so dispose removes exactly this
        // observation and no other.
        return LiveDataDisposable(liveData = liveData, observer = observer)
    }
}
