package app.navigation.bridge

import booking.BookingNavigator
import com.belronex.core.domain.model.favourites.DomainFavourite
import kotlin.jvm.internal.FunctionReferenceImpl

public class `GoToFavouriteActionsRefAlt2`(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, BookingNavigator::class.java, "goToFavouriteActions", "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V", 0), (DomainFavourite) -> Unit {

    /**
     * The parameter is non-null, so a null passed from Java is rejected before the call is
     * forwarded.
     */
    override fun invoke(p0: DomainFavourite) {
        (receiver as BookingNavigator).goToFavouriteActions(p0)
    }
}
