/*
 * Deferred navigation step whose int code selects among five controller calls on the booking
 * graph. Code 0 chains two calls: j, then f with the offer action and an empty Bundle. Codes 2 and
 * 3 only call j, and the remaining codes pass an action id with no bundle. Each controller lookup
 * goes through the coordinator at run time, and a null result skips that call.
 */
package app.booking.navigation;

import android.os.Bundle;


import com.heytaxi.passengerapp.booking.R;


public final class EditDateNavigateRunnable implements Runnable {
    /**
     * Values 0 to 3 have their own cases; every other value takes default.
     */
    public final int action;
    public final PlaceBookingCoordinator fragment;

    public EditDateNavigateRunnable(PlaceBookingCoordinator placeBookingCoordinator, int action) {
        this.action = action;
        this.fragment = placeBookingCoordinator;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.j();
                }
                // The controller is fetched again and checked on its own, so the f call runs
                // whether or not the first lookup yielded a controller, and it comes after j when
                // both are present.
                NavController offerNavController = placeBookingCoordinator.findBookingNavController();
                if (offerNavController != null) {
                    // An empty Bundle is passed here rather than null, unlike the single-call
                    // branches.
                    offerNavController.f(R.id.nav_graph_booking_action_offer, new Bundle());
                    return;
                }
                return;
            }
            case 1: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.f(R.id.nav_graph_booking_action_edit_pre_booking_confirmation_date, null);
                    return;
                }
                return;
            }
            case 2: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.j();
                    return;
                }
                return;
            }
            // Codes 2 and 3 behave identically.
            case 3: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.j();
                    return;
                }
                return;
            }
            // Example: code 4 ends here and passes the pending ride-tracking action id, whose name
            // lies outside the booking prefix, to f.
            default: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.f(R.id.nav_graph_ride_tracking_action_pending_ride_tracking, null);
                    return;
                }
                return;
            }
        }
    }
}
