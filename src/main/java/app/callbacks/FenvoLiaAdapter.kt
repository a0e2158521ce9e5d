package app.callbacks

import app.user.profile.UserProfileNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Name and signature strings must stay in step with goToFenvoLia; the receiver is
 * only cast when invoked.
 */
class FenvoLiaAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, UserProfileNavigator::class.java, "goToFenvoLia",
        "goToFenvoLia()V", 0
    ), Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as UserProfileNavigator).goToFenvoLia()
    }

}
