/*
 * Turns a PreBookEditViewModel receiver into a callback that calls onDestinationAddressSet.
 */
package app.callbacks

import app.prebooking.history.PreBookEditViewModel
import kotlin.jvm.functions.Function0

class DestinationAddressSetAdapter(private val receiver: Any?) :
    Function0<Unit>
{
    /**
     * Throws when the receiver is not that view model.
     */
    override operator fun invoke(): Unit {
        (receiver as PreBookEditViewModel).onDestinationAddressSet()
    }

}
