/*
 * Each invoke builds a new ViewModelProvider from the store and factory and asks it for
 * PreBookEditViewModel by class. A null store throws NullPointerException at invoke, not at
 * construction.
 */
package app.callbacks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import app.prebooking.history.PreBookEditViewModel

public class ViewModelProviderLazy(private val viewModelStore: ViewModelStore?, private val viewModelFactory: ViewModelScope<PreBookEditViewModel>) : Function0<PreBookEditViewModel> {
  public  override fun invoke(): PreBookEditViewModel {
      return ViewModelProvider(viewModelStore!!, viewModelFactory).get(PreBookEditViewModel::class.java)}
}
