package app.callbacks

import app.user.profile.UserProfileNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 matches invoke; a receiver that is not a UserProfileNavigator throws when called.
 */
class GoBackToUserProfileAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, UserProfileNavigator::class.java, "goBackToUserProfile",
        "goBackToUserProfile()V", 0
    ), Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as UserProfileNavigator).goBackToUserProfile()
    }

}
