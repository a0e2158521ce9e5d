package app.rating

import android.app.Application
import app.rating2.RatingPromptRepository

/**
 * The store rating prompt over the booking home (nav_graph_booking's play store rating dialog,
 * which the booking navigator's goToStoreRatingPrompt opens after a ride's rating asked for it).
 * Yes runs prepareAction, which opens the app's store page; the dialog records acceptance or that
 * it was shown. Each button and a cancel close the dialog, and the navigator pops it.
 */
class BookingPlayStoreRatingViewModel(
    context: Application,
    ratingUseCase: RatingPromptRepository,
    prepareAction: suspend () -> Unit,
) : PlayStoreRatingViewModel(context, ratingUseCase, prepareAction) {

    override fun onDismissed() = Unit

    override fun onNegativeActionSelected() = Unit

    override fun onPositiveActionSelected() = Unit
}

/** The store rating prompt's dialog in the booking home's navigation graph. */
class BookingPlayStoreRatingDialogFragment :
    PlayStoreRatingDialogFragment<BookingPlayStoreRatingViewModel>(BookingPlayStoreRatingViewModel::class.java)
