package app.navigation.bridge

import com.belronex.core.domain.model.favourites.DomainFavourite
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.BookingNavigator

/**
 * Forwards a DomainFavourite to BookingNavigator.goToFavouriteActions. Arity 1 matches the single
 * parameter.
 */
class GoToFavouriteActionsReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    BookingNavigator::class.java,
    "goToFavouriteActions",
    "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V",
    0,
), (DomainFavourite) -> Unit {
    override fun invoke(favourite: DomainFavourite) {
        (receiver as BookingNavigator).goToFavouriteActions(favourite)
    }
}
