/*
 * Two-argument function that forwards a favourite type and an address to
 * AddFavouriteFlowNavigator.goToRendaTix.
 */
package app.callbacks

import app.favourite.flow.AddFavouriteFlowNavigator
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

public class GoToRendaTixFunction(
	private val receiver: AddFavouriteFlowNavigator,
) : Function2<DomainFavouriteType, DomainAddress, Unit> {
	/**
	 * The argument order matches goToRendaTix: the type comes first and the address second.
	 */
	public override fun invoke(p1: DomainFavouriteType, p2: DomainAddress) {
		receiver.goToRendaTix(p1, p2)
	}
}
