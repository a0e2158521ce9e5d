package app.questions.navigation

/**
 * Closes the questions (help) flow.
 */
interface QuestionsNavigator {
    fun onQuestionsDismissed()
}
