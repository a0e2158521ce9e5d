/*
 * Maps a booking to the header data shown on a ride screen, or to null once the driver has reached
 * the pickup. It reads the status, fare estimate, driver and vehicle from the booking. The stored
 * view model supplies the application context and string resources. It implements Function1 so it
 * can be passed wherever a one-argument Kotlin function is expected.
 */
package app.elnovia.mappers;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.heytaxi.passengerapp.R;

import kotlin.jvm.internal.Intrinsics;

import app.booking.BookingModel;

import app.booking.BookingStatusType;

import app.booking.DriverInfo;

import app.booking.VehicleDescriptionKt;

import app.booking.LocationInfo;

import eta.FareInfo;

import elnovia.RideHeaderData;

import kotlin.jvm.functions.Function1;

import app.ui.util.UiUtilsKt;

public final class PickupInfoMapper implements Function1 {
    public final DriverDetailsViewModel viewModel;

    public PickupInfoMapper(DriverDetailsViewModel driverDetailsViewModel) {
        this.viewModel = driverDetailsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Typed as AndroidViewModel here so getApplication is available for describing the
        // vehicle.
        AndroidViewModel driverDetailsViewModel = this.viewModel;
        BookingModel bookingModel = (BookingModel) obj;
        // Throws at once if the view model or the booking is null, before any field is read.
        Intrinsics.checkNotNullParameter(driverDetailsViewModel, "this$0");
        Intrinsics.checkNotNullParameter(bookingModel, "it");
        BookingStatusType status = bookingModel.getBookingStatus();
        String driverIdLabel = null;
        Object result = null;
        // No header once the driver has arrived at the pickup
        if (status != BookingStatusType.ARRIVED_AT_PICKUP) {
            FareInfo estimate;
            Integer num;
            // The fare is left out while dropping off or when no estimate exists. For example,
            // PICKING_UP with an estimate value of 12 gives 12, while DROPPING_OFF gives null.
            if (status != BookingStatusType.DROPPING_OFF && (estimate = bookingModel.getEstimate()) != null) {
                num = estimate.getValue();
            } else {
                num = null;
            }
            DriverInfo driver = bookingModel.getDriver();
            String driverName = driver == null ? null : driver.getName();
            // The vehicle info is turned into display text using the application context; a
            // missing vehicle leaves the text null.
            LocationInfo location = bookingModel.getVehicle();
            String locationText;
            if (location == null) {
                locationText = null;
            } else {
                Application application = driverDetailsViewModel.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                locationText = VehicleDescriptionKt.describeVehicle(location, application);
            }
            // The label is formatted only when both the driver and the driver id are present;
            // otherwise it stays null in the header.
            DriverInfo driverWithId = bookingModel.getDriver();
            if (driverWithId != null) {
                String driverId = driverWithId.getId();
                if (driverId != null) {
                    driverIdLabel = UiUtilsKt.getFormattedString(driverDetailsViewModel, R.string.elnoVia_driverIdFormat, driverId);
                    result = driverIdLabel;
                }
            }
            // The fourth header field is always null here, and each of the others may be null when
            // its source is missing.
            result = new RideHeaderData(driverName, locationText, num, null, driverIdLabel);
        }
        return result;
    }
}
