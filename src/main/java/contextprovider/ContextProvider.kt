package contextprovider

import android.app.Application
import android.content.Context

/**
 * Hands out the application and the context whose resources the screens use (the app's locale).
 */
interface ContextProvider {
    fun application(): Application
    fun getContext(): Context
    /** Null until the resources are set up at start. */
    val resourceContext: Context?
}
