/*
 * Exposes the navigator's goBackToUserProfile as a no-argument function.
 */
package app.callbacks

import app.user.profile.UserProfileNavigator

public class GoBackToUserProfileRef(private val receiver: UserProfileNavigator) : Function0<Unit> {
  public  override fun invoke() {
      receiver.goBackToUserProfile()}
}
