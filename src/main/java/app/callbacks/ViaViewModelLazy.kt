/*
 * Supplies a PreBookEditViewModel on demand, so repeated calls get the instance already cached in
 * the store.
 */
package app.callbacks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.prebooking.history.PreBookEditViewModel
import app.di2.ViewModelScope

public class ViaViewModelLazy(
	private val viewModelStore: ViewModelStore?,
	private val factory: ViewModelScope<PreBookEditViewModel>,
) : Function0<PreBookEditViewModel> {
	public override fun invoke(): PreBookEditViewModel {
		// Each call builds a provider over the store and factory. The store must be set before
		// invoke runs, or the !! throws NullPointerException.
		return ViewModelProvider(viewModelStore!!, factory).get(PreBookEditViewModel::class.java)
	}
}
