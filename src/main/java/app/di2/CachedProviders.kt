package app.di2

import dagger.internal.SingleCheck
import javax.inject.Provider

/**
 * Providers of the graph whose value is made once and then kept, without locking.
 */
object CachedProviders {
    fun <T> of(component: AppComponent, id: Int): Provider<T> = SingleCheck.provider(AppComponent.ProviderFactory<T>(component, id))
}
