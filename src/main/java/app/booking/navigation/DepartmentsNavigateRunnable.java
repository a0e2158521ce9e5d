/*
 * Deferred navigation step whose int code, fixed at construction, picks one of five controller
 * calls on the booking graph. Four of the calls pass an action id with no arguments to f, and one
 * calls j. Every branch asks the coordinator for its controller at run time and does nothing when
 * it gets null, so posting the step before a controller exists has no effect.
 */
package app.booking.navigation;


import com.heytaxi.passengerapp.booking.R;


public final class DepartmentsNavigateRunnable implements Runnable {
    /**
     * Codes 0 to 3 select their own case; any other value, including 4 or a negative number, falls
     * to default.
     */
    public final int action;
    public final PlaceBookingCoordinator fragment;

    public DepartmentsNavigateRunnable(PlaceBookingCoordinator placeBookingCoordinator, int action) {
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
                    // A null argument bundle is passed here and in the other f calls of this
                    // class, so the destination receives no arguments.
                    findBookingNavController.f(R.id.nav_graph_booking_action_departments, null);
                    return;
                }
                return;
            }
            case 1: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.f(R.id.nav_graph_booking_action_play_store_rating_dialog_fragment, null);
                    return;
                }
                return;
            }
            // Code 2 is the only branch that passes no action id; it calls j() with no arguments.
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
            // Code 3 uses an action id named under the ride-tracking prefix rather than the
            // booking prefix, yet it still goes through the booking controller.
            case 3: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.f(R.id.nav_graph_ride_tracking_action_waiting_confirmation, null);
                    return;
                }
                return;
            }
            // Example: action 7 and action -1 both land here and pass the search pickup-address
            // action id.
            default: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.f(R.id.nav_graph_booking_action_search_prebooking_confirmation_pickup_address, null);
                    return;
                }
                return;
            }
        }
    }
}
