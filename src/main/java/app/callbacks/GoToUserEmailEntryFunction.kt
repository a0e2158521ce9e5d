/*
 * No-argument function forwarding each call to goToUserEmailEntry on the held UserNamesNavigator.
 */
package app.callbacks

import app.user.profile.UserNamesNavigator

public class GoToUserEmailEntryFunction(
	private val receiver: UserNamesNavigator,
) : Function0<Unit> {
	public override fun invoke() {
		receiver.goToUserEmailEntry()
	}
}
