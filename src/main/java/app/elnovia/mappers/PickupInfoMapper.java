package app.elnovia.mappers;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.heytaxi.passengerapp.R;

import tu.Intrinsics;

import app.booking.BookingModel;

import app.booking.BookingStatusType;

import app.booking.DriverInfo;

import booking.LocationFormatter;

import app.booking.LocationInfo;

import estimate.Estimate;

import elnovia.RideHeaderData;

import o.Function;

import app.ui.util.UiUtilsKt;

/**
 * Maps a booking to header data. Every field of the header may be null when the booking lacks that
 * part.
 */
public final class PickupInfoMapper implements Function {
    public final DriverDetailsViewModel viewModel;

    public PickupInfoMapper(DriverDetailsViewModel driverDetailsViewModel) {
        this.viewModel = driverDetailsViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        AndroidViewModel driverDetailsViewModel = this.viewModel;
        BookingModel bookingModel = (BookingModel) obj;
        Intrinsics.e(driverDetailsViewModel, "this$0");
        Intrinsics.d(bookingModel, "it");
        BookingStatusType status = bookingModel.status;
        String driverIdLabel = null;
        Object result = null;
        // No header once the driver has arrived at the pickup
        if (status != BookingStatusType.ARRIVED_AT_PICKUP) {
            Estimate estimate;
            Integer num;
            // While dropping off, the estimate is left out even if the booking has one.
            if (status != BookingStatusType.DROPPING_OFF && (estimate = bookingModel.estimate) != null) {
                num = estimate.value;
            } else {
                num = null;
            }
            DriverInfo driver = bookingModel.driver;
            String driverName = driver == null ? null : driver.name;
            LocationInfo location = bookingModel.location;
            String locationText;
            // A missing location leaves the text null. The formatter is only called when a
            // location is present.
            if (location == null) {
                locationText = null;
            } else {
                Application application = driverDetailsViewModel.getApplication();
                Intrinsics.d(application, "getApplication()");
                locationText = LocationFormatter.format(location, application);
            }
            DriverInfo driverWithId = bookingModel.driver;
            if (driverWithId != null) {
                String driverId = driverWithId.driverId;
                if (driverId != null) {
                    driverIdLabel = UiUtilsKt.getFormattedStringFromApplication(driverDetailsViewModel, R.string.elnoVia_driverIdFormat, driverId);
                    result = driverIdLabel;
                }
            }
            // The header is built for every other status, including a null one.
            result = new RideHeaderData(num, driverName, locationText, driverIdLabel);
        }
        return result;
    }
}
