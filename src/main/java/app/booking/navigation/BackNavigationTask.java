/*
 * Runs one of several navigation steps for the booking flow, chosen by the variant given at
 * construction, all acting through the shared PlaceBookingCoordinator. Variant 0 asks the
 * coordinator's current activity to handle a back press. Variants 1 and 2 both pop the booking
 * back stack, and any other value opens the edit pre-booking confirmation screen. Every branch
 * does nothing when the activity or the NavController is unavailable.
 */
package app.booking.navigation;

import androidx.activity.ComponentActivity;

import com.heytaxi.passengerapp.booking.R;

import kotlin.jvm.internal.Intrinsics;

public final class BackNavigationTask implements Runnable {
    // Selects which of the merged navigation actions run() performs.
    public final int variant;
    /**
     * The activity and the booking NavController are looked up through this when run() executes,
     * not at construction, so the task acts on whatever is current at that moment.
     */
    public final PlaceBookingCoordinator coordinator;

    public BackNavigationTask(PlaceBookingCoordinator placeBookingCoordinator, int i) {
        this.variant = i;
        this.coordinator = placeBookingCoordinator;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                PlaceBookingCoordinator placeBookingCoordinator = this.coordinator;
                // A null coordinator makes this throw before any navigation is attempted.
                Intrinsics.checkNotNullParameter(placeBookingCoordinator, "this$0");
                // getActivity() may return null; in that case the back press is dropped.
                ComponentActivity activity = placeBookingCoordinator.activityProvider.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            case 1: {
                PlaceBookingCoordinator placeBookingCoordinator = this.coordinator;
                Intrinsics.checkNotNullParameter(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    // popBackStack reports whether anything was popped, but the result is ignored,
                    // so an empty stack goes unnoticed.
                    findBookingNavController.popBackStack();
                    return;
                }
                return;
            }
            case 2: {
                PlaceBookingCoordinator placeBookingCoordinator = this.coordinator;
                Intrinsics.checkNotNullParameter(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.popBackStack();
                    return;
                }
                return;
            }
            default: {
                PlaceBookingCoordinator placeBookingCoordinator = this.coordinator;
                Intrinsics.checkNotNullParameter(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    // Passing null sends no arguments, so the destination must work without any.
                    findBookingNavController.navigate(R.id.nav_graph_booking_action_edit_pre_booking_confirmation, null);
                    return;
                }
                return;
            }
        }
    }
}
