package app.callbacks

import app.favourite.CreateEditFavouriteNavigator
import com.belronex.core.domain.model.NavigationParams
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 matches invoke; the edit params go unchanged to goToEditFavourite on a
 * CreateEditFavouriteNavigator receiver, cast on every call.
 */
class EditFavouriteAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver, CreateEditFavouriteNavigator::class.java, "goToEditFavourite",
        "goToEditFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$EditFavourite;)V", 0
    ), Function1<NavigationParams.EditFavouriteParams, Unit>
{
    operator override fun invoke(p0: NavigationParams.EditFavouriteParams): Unit {
        (receiver as CreateEditFavouriteNavigator).goToEditFavourite(p0)
    }

}
