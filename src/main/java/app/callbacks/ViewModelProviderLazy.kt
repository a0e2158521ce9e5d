package app.callbacks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import app.prebooking.history.PreBookEditViewModel

/**
 * Returns the PreBookEditViewModel in the store, creating and storing one when none is there.
 */
public class ViewModelProviderLazy(private val viewModelStore: ViewModelStore, private val viewModelFactory: ViewModelScope<PreBookEditViewModel>) : Function0<PreBookEditViewModel> {
  public  override fun invoke(): PreBookEditViewModel {
      // Local and anonymous classes have no canonical name, so no key can be built for them.
      val canonicalName = requireNotNull(PreBookEditViewModel::class.java.canonicalName) {
        "Local and anonymous classes can not be ViewModels"
      }
      // The key uses the same prefix as ViewModelProvider's default key, so both reach one
      // instance.
      val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
      val viewModel = viewModelStore.get(key)
      return if (PreBookEditViewModel::class.java.isInstance(viewModel)) {
        if (viewModelFactory is ViewModelProvider.OnRequeryFactory) {
          viewModelFactory.onRequery(viewModel)
        }
        viewModel as PreBookEditViewModel
      } else {
          val factoryVM = if (viewModelFactory is ViewModelProvider.KeyedFactory) {
            viewModelFactory.create(key, PreBookEditViewModel::class.java)
          } else {
            viewModelFactory.create(PreBookEditViewModel::class.java)
          }
          // replaces and clears any view model previously stored under this key
          viewModelStore.put(key, factoryVM)
          factoryVM
        }}
}
