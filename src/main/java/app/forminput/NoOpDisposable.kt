/*
 * A disposable effect result whose dispose step does nothing at all.
 */
package app.forminput

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
