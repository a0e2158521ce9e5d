package app.callbacks

import app.user.profile.UserProfileNavigator
import kotlin.jvm.functions.Function0

/**
 * The receiver is only cast when invoked.
 */
class FenvoLiaAdapter(private val receiver: Any?) :
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as UserProfileNavigator).goToFenvoLia()
    }

}
