package app.navigation.bridge

import booking.BookingNavigator
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.DomainNavigationParams

/**
 * The descriptor names the nested CreateFavourite class with a '$' separator, which is escaped in
 * the string literal.
 */
public class `GoToCreateFavouriteRef`(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, BookingNavigator::class.java, "goToCreateFavourite", "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V", 0), (DomainNavigationParams.CreateFavourite) -> Unit {

    override fun invoke(p0: DomainNavigationParams.CreateFavourite) {
        (receiver as BookingNavigator).goToCreateFavourite(p0)
    }
}
