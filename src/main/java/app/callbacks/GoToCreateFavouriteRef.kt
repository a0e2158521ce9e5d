/*
 * Exposes the navigator's goToCreateFavourite as a one-argument function that passes its
 * CreateFavouriteParams straight through.
 */
package app.callbacks

import navigation.NavigationParams
import app.prebooking.navigation.EditPrebookingNavigator

public class GoToCreateFavouriteRef(private val receiver: EditPrebookingNavigator) : Function1<NavigationParams.CreateFavouriteParams, Unit> {
  public  override fun invoke(p1: NavigationParams.CreateFavouriteParams) {
      receiver.goToCreateFavourite(p1)}
}
