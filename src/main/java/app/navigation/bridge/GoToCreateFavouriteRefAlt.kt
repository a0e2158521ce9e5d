package app.navigation.bridge

import booking.BookingNavigator
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.DomainNavigationParams

/**
 * It has the same owner, name and descriptor as GoToCreateFavouriteRef, so over one receiver the
 * two compare equal.
 */
public class `GoToCreateFavouriteRefAlt`(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, BookingNavigator::class.java, "goToCreateFavourite", "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V", 0), (DomainNavigationParams.CreateFavourite) -> Unit {

    override fun invoke(p0: DomainNavigationParams.CreateFavourite) {
        (receiver as BookingNavigator).goToCreateFavourite(p0)
    }
}
