/*
 * Wraps a UrlNavigator receiver as a callback that passes a URL string to openUrl.
 */
package app.callbacks

import app.navigation.UrlNavigator
import kotlin.jvm.functions.Function1

class OpenUrlAdapter(private val receiver: Any?) :
    Function1<String, Unit>
{
    /**
     * The string is passed unchanged.
     */
    operator override fun invoke(p0: String): Unit {
        (receiver as UrlNavigator).openUrl(p0)
    }

}
