/*
 * No-argument function forwarding to AddFavouriteFlowNavigator.dismiss; DismissSheetFunction makes
 * the same call.
 */
package app.callbacks

import app.favourite.flow.AddFavouriteFlowNavigator

public class DismissFunction(
	private val receiver: AddFavouriteFlowNavigator,
) : Function0<Unit> {
	public override fun invoke() {
		receiver.dismiss()
	}
}
