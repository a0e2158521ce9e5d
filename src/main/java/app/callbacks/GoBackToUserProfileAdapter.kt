package app.callbacks

import app.user.profile.UserProfileNavigator
import kotlin.jvm.functions.Function0

/**
 * A receiver that is not a UserProfileNavigator throws when called.
 */
class GoBackToUserProfileAdapter(private val receiver: Any?) :
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as UserProfileNavigator).goBackToUserProfile()
    }

}
