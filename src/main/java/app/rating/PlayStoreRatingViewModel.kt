/*
 * Holds the prompt repository and a suspend prepareAction for the store rating prompt, leaving
 * subclasses to decide how dismissal and each answer are handled.
 */
package app.rating

import android.app.Application
import app.rating2.RatingPromptRepository
import app.ui.util.StatusViewModel

abstract class PlayStoreRatingViewModel(
    context: Application,
    val ratingUseCase: RatingPromptRepository,
    val prepareAction: suspend () -> Unit
) : StatusViewModel(context) {

    abstract fun onDismissed()

    abstract fun onNegativeActionSelected()

    abstract fun onPositiveActionSelected()
}
