package app.callbacks

import app.user.profile.UserProfileNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as GoBackToUserProfileAdapter; the receiver is cast only when invoked.
 */
class GoBackToUserProfileAdapter2(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, UserProfileNavigator::class.java, "goBackToUserProfile",
        "goBackToUserProfile()V", 0
    ), Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as UserProfileNavigator).goBackToUserProfile()
    }

}
