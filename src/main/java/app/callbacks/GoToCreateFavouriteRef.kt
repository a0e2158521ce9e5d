package app.callbacks

import app.navigation.DomainNavigationParams
import app.prebooking.navigation.EditPrebookingNavigator

/**
 * Function value that passes CreateFavourite params on to goToCreateFavourite.
 */
public class GoToCreateFavouriteRef(private val receiver: EditPrebookingNavigator) : Function1<DomainNavigationParams.CreateFavourite, Unit> {
  public  override fun invoke(p1: DomainNavigationParams.CreateFavourite) {
      receiver.goToCreateFavourite(p1)}
}
