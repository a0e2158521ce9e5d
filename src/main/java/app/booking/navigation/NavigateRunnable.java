/*
 * Deferred step whose int code, captured at construction, picks one of five controller calls.
 * Codes 0 and 3 call j, while codes 1 and 2 and the default pass an action id with a null bundle
 * to f. The controller is requested from the coordinator only when the step runs, and a null reply
 * makes it return without a call.
 */
package app.booking.navigation;


import com.heytaxi.passengerapp.booking.R;


public final class NavigateRunnable implements Runnable {
    /**
     * Cases exist for 0 to 3; any other int, negative ones included, reaches default.
     */
    public final int action;
    public final PlaceBookingCoordinator fragment;

    public NavigateRunnable(PlaceBookingCoordinator placeBookingCoordinator, int action) {
        this.action = action;
        this.fragment = placeBookingCoordinator;
    }

    @Override
    public final void run() {
        // Each branch repeats the lookup and the null check rather than sharing them, so every
        // branch stands alone.
        switch (this.action) {
            case 0: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.j();
                    return;
                }
                return;
            }
            // Code 1 uses an id under the offer graph prefix while going through the booking
            // controller.
            case 1: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.f(R.id.nav_graph_offer_action_coupons, null);
                    return;
                }
                return;
            }
            case 2: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.f(R.id.nav_graph_booking_action_pre_booking_confirmation, null);
                    return;
                }
                return;
            }
            // Code 3 repeats code 0's behaviour, so the two codes are interchangeable here.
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
            // Example: code 4 passes the custom cancellation reason action id, which is named
            // under the pre-booking confirmation prefix.
            default: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    findBookingNavController.f(R.id.nav_graph_prebooking_confirmation_action_custom_cancellation_reason, null);
                    return;
                }
                return;
            }
        }
    }
}
