package app.callbacks

import app.favourite.flow.ManageFavouritesNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 matches invoke; throws on call if the receiver is not a ManageFavouritesNavigator.
 */
class RendaTixBackAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, ManageFavouritesNavigator::class.java, "onBackFromRendaTix",
        "onBackFromRendaTix()V", 0
    ), Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as ManageFavouritesNavigator).onBackFromRendaTix()
    }

}
