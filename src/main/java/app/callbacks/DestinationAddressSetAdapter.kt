package app.callbacks

import app.prebooking.history.PreBookEditViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver is a PreBookEditViewModel, not a navigator; any other type throws on invoke.
 */
class DestinationAddressSetAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, PreBookEditViewModel::class.java, "onDestinationAddressSet",
        "onDestinationAddressSet()V", 0
    ), Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as PreBookEditViewModel).onDestinationAddressSet()
    }

}
