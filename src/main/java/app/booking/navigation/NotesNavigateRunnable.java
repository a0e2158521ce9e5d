/*
 * Deferred step that maps an int code to one controller call. Codes 0, 2 and 3 pass an action id
 * with a null bundle to f, code 1 passes the pickup-address destination id and false to k, and any
 * other code calls j. Each branch fetches the controller from the coordinator at run time and
 * returns without a call when it is null.
 */
package app.booking.navigation;


import com.heytaxi.passengerapp.booking.R;


public final class NotesNavigateRunnable implements Runnable {
    /**
     * Codes 0 to 3 each have a case; values of 4 and above, or below 0, go to default.
     */
    public final int action;
    public final PlaceBookingCoordinator fragment;

    public NotesNavigateRunnable(PlaceBookingCoordinator placeBookingCoordinator, int action) {
        this.action = action;
        this.fragment = placeBookingCoordinator;
    }

    @Override
    public final void run() {
        // The code is read from a final field, so every run of one instance takes the same branch.
        switch (this.action) {
            case 0: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.f(R.id.nav_graph_booking_action_notes, null);
                    return;
                }
                return;
            }
            case 1: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    // This is the only branch that uses k, and it passes a destination id instead
                    // of an action id, along with a literal false.
                    findBookingNavController.k(R.id.nav_graph_booking_pickup_address, false);
                    return;
                }
                return;
            }
            // Codes 0, 2 and 3 differ only in the action id they pass.
            case 2: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.f(R.id.nav_graph_booking_action_flight_tracker, null);
                    return;
                }
                return;
            }
            case 3: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.f(R.id.nav_graph_booking_action_custom_fields, null);
                    return;
                }
                return;
            }
            // Example: code 4 or code -2 ends here and only calls j.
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
