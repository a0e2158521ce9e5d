/*
 * Maps a booking to the list of action cells for the ride screen. There are two cells, cancel and
 * call driver, each with an icon, a label from the application's strings, a badge built with
 * false, and an action bound to the view model. Both cells appear only while the driver is picking
 * up or has arrived; any other status gives an empty list.
 */
package app.elnovia.mappers;

import com.heytaxi.passengerapp.R;

import app.booking.BookingModel;

import app.booking.BookingStatusType;

import app.ui.model.BadgeModel;

import app.ui.model.OptionCellModel;

import kotlin.jvm.functions.Function1;

import app.ui.util.UiUtilsKt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RideActionsMapper implements Function1 {
    public final DriverDetailsViewModel viewModel;

    public RideActionsMapper(DriverDetailsViewModel driverDetailsViewModel) {
        this.viewModel = driverDetailsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        DriverDetailsViewModel driverDetailsViewModel = this.viewModel;
        BookingModel bookingModel = (BookingModel) obj;
        Intrinsics.checkNotNullParameter(driverDetailsViewModel, "this$0");
        // Throws at once if the booking is null, before its status is read.
        Intrinsics.checkNotNullExpressionValue(bookingModel, "it");
        ArrayList arrayList = new ArrayList();
        BookingStatusType bookingStatusType = bookingModel.getBookingStatus();
        // Only a driver on the way to or waiting at the pickup gives actions; a null status gives none.
        boolean z = bookingStatusType == BookingStatusType.PICKING_UP || bookingStatusType == BookingStatusType.ARRIVED_AT_PICKUP;
        if (z) {
            // Cancel is added first, so when both cells are present the order is cancel, then
            // call.
            arrayList.add(new OptionCellModel(R.drawable.ic_cancel, UiUtilsKt.getStringFromApplication(driverDetailsViewModel, R.string.elnoVia_screen_button_cancel), new BadgeModel(false), new RequestCancellationAction(driverDetailsViewModel)));
        }
        if (z) {
            arrayList.add(new OptionCellModel(R.drawable.ic_driver_call, UiUtilsKt.getStringFromApplication(driverDetailsViewModel, R.string.elnoVia_screen_call_driver_button), new BadgeModel(false), new RequestCallAction(driverDetailsViewModel)));
        }
        // A new mutable list is built on each call, and it is never null.
        return arrayList;
    }
}
