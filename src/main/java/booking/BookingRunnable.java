/*
 * Defers one of two UI actions behind a Runnable, keeping the target and kind passed at
 * construction until run is called.
 */
package booking;

import android.view.ViewGroup;

import androidx.navigation.NavController;

import com.heytaxi.passengerapp.booking.R;
import com.belronex.booking.presentation.BookingActivity;

import databinding.BookingBinding;
import kotlin.jvm.internal.Intrinsics;
import elnovia.ElnoViaFragment;

/**
 * Kind 0 expects a BookingActivity target and makes its container fill the parent. Any other kind
 * expects a ElnoViaFragment and navigates. A target of the wrong type throws
 * ClassCastException.
 */
public final class BookingRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Stores the kind and target unchanged, and nothing is checked until run.
     */
    public BookingRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BookingActivity bookingActivity = (BookingActivity) this.target;
                int i = BookingActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(bookingActivity, "this$0");
                BookingBinding bookingBinding = bookingActivity.binding;
                // The binding must already be set; if it is not, an
                // UninitializedPropertyAccessException is thrown rather than a
                // NullPointerException.
                if (bookingBinding != null) {
                    ViewGroup.LayoutParams layoutParams = bookingBinding.container.getLayoutParams();
                    // The existing params object is changed in place, so it has to be set back on
                    // the container for the new height to take effect.
                    layoutParams.height = -1;
                    // The binding is read a second time and checked again before the params are
                    // reassigned.
                    BookingBinding bookingBinding2 = bookingActivity.binding;
                    if (bookingBinding2 != null) {
                        bookingBinding2.container.setLayoutParams(layoutParams);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                ElnoViaFragment elnoViaFragment = (ElnoViaFragment) this.target;
                Intrinsics.checkNotNullParameter(elnoViaFragment, "this$0");
                NavController navController = elnoViaFragment.getNavController();
                // With no NavController available, the run does nothing instead of failing.
                if (navController != null) {
                    // The action is navigated with no arguments Bundle.
                    navController.navigate(R.id.nav_graph_ride_tracking_action_assigning_driver, null);
                    return;
                }
                return;
        }
    }
}
