/*
 * Deferred step that passes a booking id, as the string "bookingId", with the booking-rating
 * action id to the booking controller.
 */
package app.booking.navigation;

import android.os.Bundle;


import com.heytaxi.passengerapp.booking.R;


public final class BookingRatingNavigateRunnable implements Runnable {
    public final String bookingId;
    public final PlaceBookingCoordinator fragment;

    public BookingRatingNavigateRunnable(String bookingId, PlaceBookingCoordinator placeBookingCoordinator) {
        this.bookingId = bookingId;
        this.fragment = placeBookingCoordinator;
    }

    @Override
    public final void run() {
        String bookingId = this.bookingId;
        PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
        Intrinsics.e(placeBookingCoordinator, "this$0");
        // A null id skips everything, including the controller lookup, while an empty string still
        // goes through; when the coordinator returns no controller, nothing happens.
        if (bookingId != null) {
            NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
            if (findBookingNavController != null) {
                Bundle bundle = new Bundle();
                bundle.putString("bookingId", bookingId);
                findBookingNavController.f(R.id.nav_graph_booking_action_booking_rating, bundle);
            }
        }
    }
}
