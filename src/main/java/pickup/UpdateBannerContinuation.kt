package pickup

import app.ui.model.BannerModel
import core.CoroutineLauncher

class UpdateBannerContinuation(
    private val viewModel: PickupViewModel
) {
    suspend fun invoke() {
        val banner: BannerModel? = CoroutineLauncher.withContext(jx.p0_2.c) {
            viewModel.resolveOtherBanners()
        }
        // A null result is posted too, replacing any earlier banner value.
        viewModel.ratingBanner.postValue(banner)
    }
}
