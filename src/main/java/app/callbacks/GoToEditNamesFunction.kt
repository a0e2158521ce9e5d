/*
 * No-argument function forwarding each call to UserNamesNavigator.goToEditNames.
 */
package app.callbacks

import app.user.profile.UserNamesNavigator

public class GoToEditNamesFunction(
	private val receiver: UserNamesNavigator,
) : Function0<Unit> {
	public override fun invoke() {
		receiver.goToEditNames()
	}
}
