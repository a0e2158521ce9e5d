/*
 * Same forwarding as DismissFunction: each invoke calls dismiss on the held navigator.
 */
package app.callbacks

import app.favourite.flow.AddFavouriteFlowNavigator

public class DismissSheetFunction(
	private val receiver: AddFavouriteFlowNavigator,
) : Function0<Unit> {
	public override fun invoke() {
		receiver.dismiss()
	}
}
