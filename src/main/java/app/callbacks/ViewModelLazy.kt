/*
 * Supplies a PreBookEditViewModel on demand, exactly like ViaViewModelLazy, and reuses the
 * instance the store already caches.
 */
package app.callbacks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.prebooking.history.PreBookEditViewModel
import app.di2.ViewModelScope

public class ViewModelLazy(
	private val viewModelStore: ViewModelStore?,
	private val factory: ViewModelScope<PreBookEditViewModel>,
) : Function0<PreBookEditViewModel> {
	public override fun invoke(): PreBookEditViewModel {
		// A new provider is built on each call. A null store at this point makes the !! throw
		// NullPointerException.
		return ViewModelProvider(viewModelStore!!, factory).get(PreBookEditViewModel::class.java)
	}
}
