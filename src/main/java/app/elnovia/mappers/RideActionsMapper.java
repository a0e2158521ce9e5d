package app.elnovia.mappers;

import com.heytaxi.passengerapp.R;

import app.booking.BookingModel;

import app.booking.BookingStatusType;

import app.ui.model.BadgeModel;

import app.ui.model.OptionCellModel;

import o.Function;

import app.ui.util.UiUtilsKt;

import java.util.ArrayList;

import tu.Intrinsics;

/**
 * Maps a booking to its list of action cells. The list is new on each call and is empty rather
 * than null when no action applies.
 */
public final class RideActionsMapper implements Function {
    public final DriverDetailsViewModel viewModel;

    public RideActionsMapper(DriverDetailsViewModel driverDetailsViewModel) {
        this.viewModel = driverDetailsViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        DriverDetailsViewModel driverDetailsViewModel = this.viewModel;
        BookingModel bookingModel = (BookingModel) obj;
        Intrinsics.e(driverDetailsViewModel, "this$0");
        Intrinsics.d(bookingModel, "it");
        ArrayList arrayList = new ArrayList();
        BookingStatusType bookingStatusType = bookingModel.status;
        // A null status maps to -1, so it matches neither 1 nor 3 and yields no actions.
        int i = bookingStatusType == null ? -1 : DriverDetailsViewModel.WhenMappings.$SwitchMap$booking$BookingStatusType[bookingStatusType.ordinal()];
        boolean z = true;
        if (!(i == 1 || i == 3)) {
            z = false;
        }
        if (z) {
            arrayList.add(new OptionCellModel(R.drawable.ic_cancel, UiUtilsKt.getStringFromApplication(driverDetailsViewModel, R.string.elnoVia_screen_button_cancel), new BadgeModel(false, 1), new CancelRideAction(driverDetailsViewModel)));
        }
        BookingStatusType bookingStatusType2 = bookingModel.status;
        int i2 = bookingStatusType2 == null ? -1 : DriverDetailsViewModel.WhenMappings.$SwitchMap$booking$BookingStatusType[bookingStatusType2.ordinal()];
        if ((i2 == 1 || i2 == 3 ? 1 : 0) != 0) {
            // This uses the same status condition as cancel, so both cells appear together, with
            // cancel first.
            arrayList.add(new OptionCellModel(R.drawable.ic_driver_call, UiUtilsKt.getStringFromApplication(driverDetailsViewModel, R.string.elnoVia_screen_call_driver_button), new BadgeModel(false, 1), new CallDriverAction(driverDetailsViewModel)));
        }
        return arrayList;
    }
}
