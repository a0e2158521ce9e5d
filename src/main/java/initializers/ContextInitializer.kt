package initializers

import app.sentry.Initializer
import contextprovider.ContextProvider
import contextprovider.ContextProviderImpl

/** Gives the context provider the context whose resources the screens read. */
class ContextInitializer(private val contextProvider: ContextProvider) : Initializer {
    override suspend fun initialize() {
        (contextProvider as? ContextProviderImpl)?.resourceContext = contextProvider.application()
    }
}
