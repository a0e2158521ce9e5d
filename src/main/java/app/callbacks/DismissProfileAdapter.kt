package app.callbacks

import app.user.profile.UserProfileNavigator
import kotlin.jvm.functions.Function0

/**
 * The receiver must be a UserProfileNavigator or invoke throws.
 */
class DismissProfileAdapter(private val receiver: Any?) :
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as UserProfileNavigator).dismissProfile()
    }

}
