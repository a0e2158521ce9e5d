/*
 * Wraps an AddFavouriteFlowNavigator as a no-argument function; each call forwards to
 * onBackFromRendaTix.
 */
package app.callbacks

import app.favourite.flow.AddFavouriteFlowNavigator

public class BackFromRendaTixFunction(
	private val receiver: AddFavouriteFlowNavigator,
) : Function0<Unit> {
	public override fun invoke() {
		receiver.onBackFromRendaTix()
	}
}
