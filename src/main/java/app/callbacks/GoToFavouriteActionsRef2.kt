/*
 * Forwards each DomainFavourite it receives to goToFavouriteActions on the held
 * EditPrebookingNavigator.
 */
package app.callbacks

import app.prebooking.navigation.EditPrebookingNavigator
import com.belronex.core.domain.model.favourites.DomainFavourite

public class GoToFavouriteActionsRef2(private val receiver: EditPrebookingNavigator) : Function1<DomainFavourite, Unit> {
  public  override fun invoke(p1: DomainFavourite) {
      receiver.goToFavouriteActions(p1)}
}
