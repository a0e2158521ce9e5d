/*
 * Resolves the rating banner on Dispatchers.IO and posts the result, null included, to
 * ratingBanner. postValue makes the update safe to make from a background thread.
 */
package pickup

import app.ui.model.BannerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateBannerContinuation(
    private val viewModel: PickupViewModel
) {
    suspend fun invoke() {
        val banner: BannerModel? = withContext(Dispatchers.IO) {
            viewModel.resolveRatingBannerIfNecessary()
        }
        viewModel.ratingBanner.postValue(banner)
    }
}
