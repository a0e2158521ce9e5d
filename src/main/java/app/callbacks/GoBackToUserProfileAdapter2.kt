/*
 * Wraps a UserProfileNavigator receiver as a callback that calls goBackToUserProfile.
 */
package app.callbacks

import app.user.profile.UserProfileNavigator
import kotlin.jvm.functions.Function0

class GoBackToUserProfileAdapter2(private val receiver: Any?) :
    Function0<Unit>
{
    /**
     * A wrong receiver type throws here.
     */
    override operator fun invoke(): Unit {
        (receiver as UserProfileNavigator).goBackToUserProfile()
    }

}
