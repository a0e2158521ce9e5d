/*
 * Keeps the driver marker size in step with the map zoom while the camera moves, and redraws
 * markers only when the computed scale changes.
 */
package booking;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.belronex.booking.presentation.BookingActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import pickup.DriversAroundMeState;

public final class CameraMoveListener implements GoogleMap.OnCameraMoveListener {
    public final BookingActivity activity;

    public CameraMoveListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnCameraMoveListener
    public final void onCameraMove() {
        Float f;
        BookingActivity bookingActivity = this.activity;
        int i = BookingActivity.INIT_MARKER;
        Intrinsics.checkNotNullParameter(bookingActivity, "this$0");
        GoogleMap googleMap = bookingActivity.googleMap;
        // Before the map is ready, or when it has no camera position, computeMarkerScale receives
        // a null zoom.
        if (googleMap == null) {
            f = null;
        } else {
            CameraPosition cameraPosition = googleMap.getCameraPosition();
            f = cameraPosition == null ? null : Float.valueOf(cameraPosition.zoom);
        }
        float r = bookingActivity.computeMarkerScale(f);
        // onCameraMove fires repeatedly during a gesture, so comparing against the stored scale
        // skips redraws for moves that leave the scale unchanged.
        if (bookingActivity.markerScale != r) {
            bookingActivity.markerScale = r;
            // The marker source is a Function0 that is invoked now to get the current drivers
            // state for redrawing.
            DriversAroundMeState pickupModel = (DriversAroundMeState) ((Function0) ((BookingViewModel) bookingActivity.getViewModel()).getDriverMarkerSource()).invoke();
            bookingActivity.updateMarkers(pickupModel);
        }
    }
}
