/*
 * Picks a banner for the pickup screen from the type of the booking event and posts it to the view
 * model's ratingBanner. Four event types map to fixed text banners, and two of those banners are
 * clickable with a chevron button. Any other event falls back to the rating banner, which is
 * resolved on the IO dispatcher.
 */
package pickup

import analytics.PickupOutOfCoverageEvent
import app.ui.util.getStringFromApplication
import app.ui.about.AboutButtonModel
import app.ui.about.AboutListItemModel
import app.ui.model.BannerModel
import app.ui.model.NotificationType
import app.ui.util.trackAsync
import booking.BookingEvent
import booking.CancelledState
import booking.IdleState
import booking.LoadingState
import booking.ReadyState
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HandleCurrentLocationContinuation(
    private val event: BookingEvent,
    private val viewModel: PickupViewModel
) {
    suspend fun invoke() {
        val binding = viewModel
        val state = event
        // Each known booking state gets its own banner; any other state falls back to
        // the rating banner.
        val banner = if (state is ReadyState) {
            // Only this branch logs an analytics event, which is sent asynchronously before the
            // banner is built.
            viewModel.trackAsync(viewModel.navigator, PickupOutOfCoverageEvent)
            AboutListItemModel(
                viewModel.getStringFromApplication(R.string.coverage_pickup_message_title),
                viewModel.getStringFromApplication(R.string.coverage_pickup_message_description)
            )?.let {
                BannerModel(cellModel = it, bannerType = NotificationType.Info)
            }
        } else if (state is LoadingState) {
            // Tapping this banner runs OnLocationDisabledRef, which launches
            // OnLocationDisabledCoroutine on the IO dispatcher. The CancelledState banner below
            // has the same text but calls viewModel.onRequestLocation instead.
            AboutListItemModel(
                viewModel.getStringFromApplication(R.string.pickup_screen_locationError_title),
                viewModel.getStringFromApplication(R.string.pickup_screen_locationError_description),
                onClick = OnLocationDisabledRef(viewModel),
                rightButton = AboutButtonModel(R.drawable.ic_chevron_right)
            )?.let {
                BannerModel(cellModel = it, bannerType = NotificationType.Info)
            }
        } else if (state is CancelledState) {
            AboutListItemModel(
                viewModel.getStringFromApplication(R.string.pickup_screen_locationError_title),
                viewModel.getStringFromApplication(R.string.pickup_screen_locationError_description),
                onClick = viewModel.onRequestLocation,
                rightButton = AboutButtonModel(R.drawable.ic_chevron_right)
            )?.let {
                BannerModel(cellModel = it, bannerType = NotificationType.Info)
            }
        } else if (state is IdleState) {
            AboutListItemModel(
                viewModel.getStringFromApplication(R.string.generic_gpsError_title),
                viewModel.getStringFromApplication(R.string.generic_gpsError_description)
            )?.let {
                BannerModel(cellModel = it, bannerType = NotificationType.Info)
            }
        } else {
            // Whatever this returns becomes the banner that is posted.
            withContext(Dispatchers.IO) {
                viewModel.resolveRatingBannerIfNecessary()
            }
        }
        // postValue lets this run from any thread, including after the IO switch above.
        binding.ratingBanner.postValue(banner)
    }
}
