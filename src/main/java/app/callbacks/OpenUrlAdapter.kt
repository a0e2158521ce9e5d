package app.callbacks

import app.navigation.UrlNavigator
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The URL string goes to openUrl unchecked; the receiver must be a UrlNavigator.
 */
class OpenUrlAdapter(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, UrlNavigator::class.java, "openUrl", "openUrl(Ljava/lang/String;)V", 0),
    Function1<String, Unit>
{
    operator override fun invoke(p0: String): Unit {
        (receiver as UrlNavigator).openUrl(p0)
    }

}
