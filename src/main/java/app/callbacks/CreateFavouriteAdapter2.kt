package app.callbacks

import app.booking.flow.BookingFlowNavigator
import com.belronex.core.domain.model.NavigationParams
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same method name as CreateFavouriteAdapter, but the owner and receiver cast are
 * BookingFlowNavigator, not CreateEditFavouriteNavigator.
 */
class CreateFavouriteAdapter2(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver, BookingFlowNavigator::class.java, "goToCreateFavourite",
        "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V", 0
    ), Function1<NavigationParams.CreateFavouriteParams, Unit>
{
    operator override fun invoke(p0: NavigationParams.CreateFavouriteParams): Unit {
        (receiver as BookingFlowNavigator).goToCreateFavourite(p0)
    }

}
