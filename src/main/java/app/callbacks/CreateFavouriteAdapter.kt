package app.callbacks

import app.favourite.CreateEditFavouriteNavigator
import com.belronex.core.domain.model.NavigationParams
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 matches invoke; the params object goes straight to goToCreateFavourite on a
 * CreateEditFavouriteNavigator receiver, cast per call.
 */
class CreateFavouriteAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver, CreateEditFavouriteNavigator::class.java, "goToCreateFavourite",
        "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V", 0
    ), Function1<NavigationParams.CreateFavouriteParams, Unit>
{
    operator override fun invoke(p0: NavigationParams.CreateFavouriteParams): Unit {
        (receiver as CreateEditFavouriteNavigator).goToCreateFavourite(p0)
    }

}
