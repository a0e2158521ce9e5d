package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.BookingNavigator
import routes.NavigationParams

/**
 * Reference to BookingNavigator.goToCreateFavourite taking CreateFavouriteParams. The receiver is
 * cast on every invoke and fails if it has another type.
 */
class GoToCreateFavouriteDuplicateReference(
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
