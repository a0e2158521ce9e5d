/*
 * Deferred step that maps an int code, fixed at construction, to one controller call on the
 * booking graph. Three codes pass an action id with a null bundle to f, and code 1 calls j. The
 * controller is looked up through the coordinator only when the step runs, and a null controller
 * makes the step do nothing.
 */
package app.booking.navigation;


import com.heytaxi.passengerapp.booking.R;


public final class EditFlightNavigateRunnable implements Runnable {
    /**
     * Only 0, 1 and 2 have cases here; 3 and any other value share the default.
     */
    public final int action;
    public final PlaceBookingCoordinator fragment;

    public EditFlightNavigateRunnable(PlaceBookingCoordinator placeBookingCoordinator, int action) {
        this.action = action;
        this.fragment = placeBookingCoordinator;
    }

    @Override
    public final void run() {
        // The switch reads a final field, so running the same instance again repeats the same
        // call.
        switch (this.action) {
            case 0: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.f(R.id.nav_graph_booking_action_edit_pre_booking_confirmation_flight_tracker, null);
                    return;
                }
                return;
            }
            // Code 1 is the only branch without an action id.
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
                    findBookingNavController.f(R.id.nav_graph_booking_action_date, null);
                    return;
                }
                return;
            }
            // Example: code 3 and code 99 both pass the ride-tracking driver-details action id.
            default: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.f(R.id.nav_graph_ride_tracking_action_driver_details, null);
                    return;
                }
                return;
            }
        }
    }
}
