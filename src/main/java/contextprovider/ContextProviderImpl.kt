/*
 * getContext returns resourceContext once it is set and the application before that.
 */
package contextprovider

import android.app.Application
import android.content.Context

class ContextProviderImpl(private val application: Application) : ContextProvider {

    override var resourceContext: Context? = null

    override fun application(): Application = application

    override fun getContext(): Context = resourceContext ?: application
}
