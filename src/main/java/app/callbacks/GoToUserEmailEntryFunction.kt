package app.callbacks

import mr.UserNamesNavigator

public class GoToUserEmailEntryFunction(
	private val receiver: UserNamesNavigator,
) : Function0<Unit> {
	/**
	 * No-argument callback that asks the navigator to open email entry.
	 */
	public override fun invoke() {
		receiver.goToUserEmailEntry()
	}
}
