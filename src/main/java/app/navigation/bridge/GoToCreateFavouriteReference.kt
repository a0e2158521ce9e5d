package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.BookingNavigator
import routes.NavigationParams

/**
 * Callable wrapper for BookingNavigator.goToCreateFavourite. invoke throws if the receiver is null
 * or is not a BookingNavigator.
 */
class GoToCreateFavouriteReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    BookingNavigator::class.java,
    "goToCreateFavourite",
    "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V",
    0,
), (NavigationParams.CreateFavouriteParams) -> Unit {
    override fun invoke(params: NavigationParams.CreateFavouriteParams) {
        (receiver as BookingNavigator).goToCreateFavourite(params)
    }
}
