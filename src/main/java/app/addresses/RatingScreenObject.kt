package app.addresses

import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import app.rating.RatingViewModel

/** The rating screen as its fragment names it. */
object RatingScreen {
    @Composable
    fun RatingRoute(viewModel: RatingViewModel) = app.addresses.RatingRoute(viewModel)
}

/** While the rating loads (the view model's status 2) and once it shows (status 0). */
val RatingViewModel.isLoading: LiveData<Boolean> get() = enabled
val RatingViewModel.isContent: LiveData<Boolean> get() = expanded
