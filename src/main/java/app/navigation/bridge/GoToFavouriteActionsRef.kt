package app.navigation.bridge

import booking.BookingNavigator
import com.belronex.core.domain.model.favourites.DomainFavourite
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The target returns void, so invoke yields Unit. A receiver that is not a BookingNavigator fails
 * only when invoked.
 */
public class `GoToFavouriteActionsRef`(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, BookingNavigator::class.java, "goToFavouriteActions", "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V", 0), (DomainFavourite) -> Unit {

    override fun invoke(p0: DomainFavourite) {
        (receiver as BookingNavigator).goToFavouriteActions(p0)
    }
}
