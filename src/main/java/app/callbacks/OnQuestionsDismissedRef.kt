/*
 * No-argument function that calls onQuestionsDismissed on the held QuestionsNavigator.
 */
package app.callbacks

import app.questions.navigation.QuestionsNavigator

public class OnQuestionsDismissedRef(private val receiver: QuestionsNavigator) : Function0<Unit> {
  public  override fun invoke() {
      receiver.onQuestionsDismissed()}
}
