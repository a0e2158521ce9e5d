/*
 * Deferred step that maps an int code to a controller call. Code 0 passes the pickup-address
 * destination id and false to k, code 2 passes the offer action with an empty Bundle to f, and
 * code 1 and any unmatched code call j. The controller comes from the coordinator at run time, and
 * a null result means no call is made.
 */
package app.booking.navigation;

import android.os.Bundle;


import com.heytaxi.passengerapp.booking.R;


public final class OfferNavigateRunnable implements Runnable {
    /**
     * Only 0, 1 and 2 have cases; 3 and every other value take default, which behaves like code 1.
     */
    public final int action;
    public final PlaceBookingCoordinator fragment;

    public OfferNavigateRunnable(PlaceBookingCoordinator placeBookingCoordinator, int action) {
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
                    // This is the same k call as code 1 of the notes step, with a destination id
                    // and false.
                    findBookingNavController.k(R.id.nav_graph_booking_pickup_address, false);
                    return;
                }
                return;
            }
            case 1: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.j();
                    return;
                }
                return;
            }
            case 2: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    // A new empty Bundle is passed rather than null, as in the code 0 branch of
                    // the edit-date step.
                    findBookingNavController.f(R.id.nav_graph_booking_action_offer, new Bundle());
                    return;
                }
                return;
            }
            default: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.j();
                    return;
                }
                return;
            }
        }
    }
}
