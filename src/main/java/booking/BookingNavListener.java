/*
 * Resets booking state whenever navigation moves to a new destination. Each change hides the
 * keyboard and cancels the view model's load, in-progress and schedule jobs. It then resets and
 * stops the driver map view model before posting new map-loading and pickup chip values. Whether
 * the new destination is the graph's start destination decides both posted values, so both are
 * rebuilt from the same flag on every change.
 */
package booking;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import com.heytaxi.passengerapp.R;
import com.belronex.booking.presentation.BookingActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import app.ui.model.ChipModel;
import app.ui.util.UiUtilsKt;

public final class BookingNavListener
implements NavController.OnDestinationChangedListener {
    public final BookingActivity activity;

    public BookingNavListener(BookingActivity bookingActivity) {
        this.activity = bookingActivity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        BookingActivity bookingActivity = this.activity;
        int requestCode = BookingActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(bookingActivity, "this$0");
        Intrinsics.checkNotNullParameter(navDestination, "destination");
        bookingActivity.hideKeyboard();
        NavGraph navGraph = navController.getGraph();
        // Compares ids only: a destination counts as the start when its id equals the graph's
        // start destination id.
        boolean notStartDestination = navGraph.getStartDestination() != navDestination.getId();
        BookingViewModel viewModel = bookingActivity.getViewModel();
        boolean isStartDestination = !notStartDestination;
        Job loadJob = viewModel.loadJob;
        // A null job is skipped; a non-null job is cancelled with no cause.
        if (loadJob != null) {
            loadJob.cancel(null);
        }
        Job inProgressJob = viewModel.inProgressJob;
        if (inProgressJob != null) {
            inProgressJob.cancel(null);
        }
        Job scheduleJob = viewModel.scheduleJob;
        if (scheduleJob != null) {
            scheduleJob.cancel(null);
        }
        // Only scheduleJob is cleared after cancelling; loadJob and inProgressJob keep their
        // cancelled references.
        viewModel.scheduleJob = null;
        viewModel.driverMapViewModel.reset();
        viewModel.driverMapViewModel.stop();
        // postValue lets this run from any thread; the map is marked as loading only on the start
        // destination.
        viewModel.isMapLoading.postValue(isStartDestination);
        // The sixth argument is !isStartDestination, so the back-arrow chip is built with that
        // flag true on every destination except the start one.
        viewModel.pickupMarker.postValue(new ChipModel(R.drawable.ic_arrow_left, false,
                UiUtilsKt.getStringFromApplication(viewModel, R.string.back_button_label_accessibility), viewModel.onPickupClick, null, !isStartDestination, null, 82));
    }
}
