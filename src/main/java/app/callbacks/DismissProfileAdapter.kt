package app.callbacks

import app.user.profile.UserProfileNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 matches invoke; the receiver must be a UserProfileNavigator or invoke throws.
 */
class DismissProfileAdapter(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, UserProfileNavigator::class.java, "dismissProfile",
        "dismissProfile()V", 0),
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as UserProfileNavigator).dismissProfile()
    }

}
