/*
 * Refreshes the booking activity's navigation and bottom sheet whenever the fragment back stack
 * changes.
 */
package booking;

import androidx.fragment.app.FragmentManager;

import com.belronex.booking.presentation.BookingActivity;

import kotlin.jvm.internal.Intrinsics;
import ui.ActivityRunnable;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final BookingActivity activity;

    public BackStackListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        BookingActivity bookingActivity = this.activity;
        int i = BookingActivity.INIT_MARKER;
        Intrinsics.checkNotNullParameter(bookingActivity, "this$0");
        bookingActivity.updateNavigation();
        bookingActivity.updateBottomSheet();
        // Runs after both synchronous updates; runOnUiThread executes the ActivityRunnable at once
        // when already on the UI thread and posts it otherwise.
        bookingActivity.runOnUiThread(new ActivityRunnable(bookingActivity, 1));
    }
}
