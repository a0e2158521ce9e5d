/*
 * Deferred step that picks a controller call from an int code fixed at construction. Code 0 passes
 * the payment-selector action id and code 1 the assigning-driver action id, each with a null
 * bundle, and every other code calls j. The controller is taken from the coordinator at run time,
 * and a null result makes the step return without a call.
 */
package app.booking.navigation;


import com.heytaxi.passengerapp.booking.R;


public final class PaymentNavigateRunnable implements Runnable {
    /**
     * Codes 2 and 3 have their own cases but act like default, so only 0 and 1 lead to an f call;
     * for example, 2, 3, 4 and -1 all end in j.
     */
    public final int action;
    public final PlaceBookingCoordinator fragment;

    public PaymentNavigateRunnable(PlaceBookingCoordinator placeBookingCoordinator, int action) {
        this.action = action;
        this.fragment = placeBookingCoordinator;
    }

    @Override
    public final void run() {
        // Each case fetches the coordinator and the controller on its own, so changing one case
        // leaves the others untouched.
        switch (this.action) {
            case 0: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    // This id sits under the offer graph prefix but is passed through the booking
                    // controller.
                    findBookingNavController.f(R.id.nav_graph_offer_action_payment_selector, null);
                    return;
                }
                return;
            }
            case 1: {
                PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
                Intrinsics.e(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    // This id sits under the ride-tracking prefix and is also passed through the
                    // booking controller.
                    findBookingNavController.f(R.id.nav_graph_ride_tracking_action_assigning_driver, null);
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
