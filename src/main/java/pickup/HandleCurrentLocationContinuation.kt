package pickup

import analytics.PickupOutOfCoverageEvent
import app.ui.util.getStringFromApplication
import app.ui.model.AboutButtonModel
import app.ui.model.AboutListItemModel
import app.ui.model.BannerModel
import app.ui.util.trackAsync
import booking.BookingEvent
import booking.CancelledState
import booking.IdleState
import booking.LoadingState
import booking.ReadyState
import com.heytaxi.passengerapp.R
import core.CoroutineLauncher

class HandleCurrentLocationContinuation(
    private val event: BookingEvent,
    private val viewModel: PickupViewModel
) {
    suspend fun invoke() {
        val binding = viewModel
        val state = event
        // Each known booking state gets its own banner; any other state falls back to
        // resolveOtherBanners.
        val banner = if (state is ReadyState) {
            // The out-of-coverage event is tracked only for ReadyState, before its banner is
            // built.
            viewModel.trackAsync(viewModel.navigator, PickupOutOfCoverageEvent)
            AboutListItemModel(
                viewModel.getStringFromApplication(R.string.coverage_pickup_message_title),
                viewModel.getStringFromApplication(R.string.coverage_pickup_message_description)
            )?.let {
                BannerModel(cellModel = it, bannerType = 1)
            }
        } else if (state is LoadingState) {
            // Same text as the CancelledState banner, but a tap launches OnLocationDisabledRef
            // instead of onRequestLocation.
            AboutListItemModel(
                viewModel.getStringFromApplication(R.string.pickup_screen_locationError_title),
                viewModel.getStringFromApplication(R.string.pickup_screen_locationError_description),
                action = OnLocationDisabledRef(viewModel),
                suffixData = AboutButtonModel(R.drawable.ic_chevron_right)
            )?.let {
                BannerModel(cellModel = it, bannerType = 1)
            }
        } else if (state is CancelledState) {
            // A tap here runs onRequestLocation, unlike the LoadingState banner.
            AboutListItemModel(
                viewModel.getStringFromApplication(R.string.pickup_screen_locationError_title),
                viewModel.getStringFromApplication(R.string.pickup_screen_locationError_description),
                action = viewModel.onRequestLocation,
                suffixData = AboutButtonModel(R.drawable.ic_chevron_right)
            )?.let {
                BannerModel(cellModel = it, bannerType = 1)
            }
        } else if (state is IdleState) {
            AboutListItemModel(
                viewModel.getStringFromApplication(R.string.generic_gpsError_title),
                viewModel.getStringFromApplication(R.string.generic_gpsError_description)
            )?.let {
                BannerModel(cellModel = it, bannerType = 1)
            }
        } else {
            CoroutineLauncher.withContext(jx.p0_2.c) {
                viewModel.resolveOtherBanners()
            }
        }
        // Posted in every branch, including a null from resolveOtherBanners.
        binding.ratingBanner.postValue(banner)
    }
}
