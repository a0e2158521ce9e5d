/*
 * Supplies a PreBookEditViewModel on demand, just as ViewModelLazy does, so repeated calls return
 * the store's cached instance.
 */
package app.callbacks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.prebooking.history.PreBookEditViewModel
import app.di2.ViewModelScope

public class ViewModelLazyFactory(
	private val viewModelStore: ViewModelStore?,
	private val factory: ViewModelScope<PreBookEditViewModel>,
) : Function0<PreBookEditViewModel> {
	public override fun invoke(): PreBookEditViewModel {
		// The store and factory are read only here. The store must be non-null by now, or the !!
		// throws NullPointerException.
		return ViewModelProvider(viewModelStore!!, factory).get(PreBookEditViewModel::class.java)
	}
}
