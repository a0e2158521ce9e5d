package app.callbacks

import app.user.profile.UserProfileNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as GoBackToUserProfileAdapter; the receiver must be a UserProfileNavigator when
 * invoked.
 */
class GoBackToUserProfileAdapter4(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, UserProfileNavigator::class.java, "goBackToUserProfile",
        "goBackToUserProfile()V", 0
    ), Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as UserProfileNavigator).goBackToUserProfile()
    }

}
