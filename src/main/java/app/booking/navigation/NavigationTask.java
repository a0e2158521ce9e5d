/*
 * Runs one of four booking navigation steps chosen by the variant. Variant 0 opens the
 * destination-address search from the pre-booking confirmation and 1 opens the
 * cancellation-reasons screen. Variant 2 and any other value both pop the back stack. Each branch
 * looks up the NavController through the coordinator when it runs and does nothing if none is
 * found, so running the task after the booking screen is gone has no effect.
 */
package app.booking.navigation;


import com.heytaxi.passengerapp.booking.R;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationTask implements Runnable {
    // Selects which of the merged navigation actions run() performs.
    public final int variant;
    /**
     * Must not be null; run() checks it and throws before doing any navigation.
     */
    public final PlaceBookingCoordinator coordinator;

    public NavigationTask(PlaceBookingCoordinator placeBookingCoordinator, int i) {
        this.variant = i;
        this.coordinator = placeBookingCoordinator;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                PlaceBookingCoordinator placeBookingCoordinator = this.coordinator;
                Intrinsics.checkNotNullParameter(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    // No argument bundle is sent, so the target screen must work without
                    // arguments.
                    findBookingNavController.navigate(R.id.nav_graph_booking_action_search_prebooking_confirmation_destination_address, null);
                    return;
                }
                return;
            }
            case 1: {
                PlaceBookingCoordinator placeBookingCoordinator = this.coordinator;
                Intrinsics.checkNotNullParameter(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    // Like the other branches, the call is skipped without any error when no
                    // controller is available.
                    findBookingNavController.navigate(R.id.nav_graph_prebooking_confirmation_action_cancellation_reasons, null);
                    return;
                }
                return;
            }
            case 2: {
                PlaceBookingCoordinator placeBookingCoordinator = this.coordinator;
                Intrinsics.checkNotNullParameter(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                if (findBookingNavController != null) {
                    // The Boolean result of popBackStack is ignored, so popping an empty stack is
                    // not reported.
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
                    findBookingNavController.popBackStack();
                    return;
                }
                return;
            }
        }
    }
}
