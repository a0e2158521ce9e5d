/*
 * Undoes one LiveData observation: dispose removes the held observer from the held LiveData, so it
 * gets no further updates.
 */
package app.livedata.bridge

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

// Removes observer when leaving composition
class LiveDataDisposable(
        val liveData: LiveData<Any>,
        val observer: Observer<Any>
): DisposableEffectResult {

    override fun dispose() {
        liveData.removeObserver(observer)
    }
}
