/*
 * Function with two mappings that share one view model field, chosen by the variant. Variant 0
 * turns driver details into a chevron drawable, given only when there is expandable content. Any
 * other variant turns a booking into the screen's subtitle, checking in order: the status mapped
 * to 1 by the presenter's switch map, then an assigned driver, then the waiting time, and finally
 * a fallback search text. The constructor takes a StatusViewModel that is later cast per variant,
 * so the object passed must match the variant.
 */
package offer;

import android.graphics.drawable.Drawable;

import com.heytaxi.passengerapp.R;

import app.booking.BookingModel;

import app.booking.BookingStatusType;

import common.BookingUtils;

import driver.DriverDetails;

import math.MathUtils;

import o.Function;

import elnovia.ElnoViaPresenter;

import tu.Intrinsics;

import app.ui.util.StatusViewModel;

import app.ui.util.UiUtilsKt;

public final class RideSubtitleMapper implements Function {
    // 0 maps driver details to a chevron drawable, any other value maps a booking to a subtitle
    public final int variant;
    /**
     * Typed as Object and cast in apply to OfferViewModelImpl or ElnoViaPresenter depending on the
     * variant; a mismatch throws ClassCastException.
     */
    public final Object viewModel;

    public RideSubtitleMapper(StatusViewModel statusViewModel, int i) {
        this.variant = i;
        this.viewModel = statusViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        Object result = null;
        switch (this.variant) {
            case 0:
                final OfferViewModelImpl offerViewModelImpl = (OfferViewModelImpl) this.viewModel;
                DriverDetails driverDetails = (DriverDetails) obj;
                Intrinsics.e(offerViewModelImpl, "this$0");
                Drawable drawable;
                // Without expandable content the result is null, so no chevron is shown.
                if (driverDetails.expandableContent == null) {
                    drawable = null;
                } else {
                    drawable = UiUtilsKt.getDrawableFromApplication(offerViewModelImpl, R.drawable.ic_chevron_small_down);
                }
                return drawable;
            default:
                ElnoViaPresenter elnoViaPresenter = (ElnoViaPresenter) this.viewModel;
                BookingModel bookingModel = (BookingModel) obj;
                Intrinsics.e(elnoViaPresenter, "this$0");
                Intrinsics.d(bookingModel, "it");
                BookingStatusType bookingStatusType = bookingModel.status;
                // A null status maps to -1 and skips the cancelled branch. Otherwise the switch
                // map is indexed by the status ordinal.
                int i = bookingStatusType == null ? -1 : ElnoViaPresenter.WhenMappings.$SwitchMap$booking$BookingStatusType[bookingStatusType.ordinal()];
                if (i == 1) {
                    return UiUtilsKt.getStringFromApplication(elnoViaPresenter, R.string.elnoVia_screen_subtitle_cancelled);
                }
                // An assigned driver takes priority over the waiting time, so the wait is shown
                // only while still searching.
                if (BookingUtils.isDriverAssigned(bookingModel)) {
                    return UiUtilsKt.getStringFromApplication(elnoViaPresenter, R.string.elnoVia_screen_subtitle_driverFound);
                }
                Number waitingTime = bookingModel.waitingTime;
                if (waitingTime != null) {
                    // intValue truncates any fractional waiting time. For example, 30 gives the
                    // low label, while 90 gives 90 / 60.0 = 1.5, which is then passed to
                    // MathUtils.round.
                    int intValue = waitingTime.intValue();
                    // Up to 30 units use the short label, longer waits are shown divided by 60
                    result = UiUtilsKt.getFormattedStringFromApplication(elnoViaPresenter, R.string.elnoVia_screen_subtitle_searchDriver,
                            intValue <= 30 ? UiUtilsKt.getStringFromApplication(elnoViaPresenter, R.string.elnoVia_screen_waiting_time_low_input)
                                    : UiUtilsKt.getFormattedStringFromApplication(elnoViaPresenter, R.string.elnoVia_screen_waiting_time_normal_input,
                                    String.valueOf(MathUtils.round(intValue / 60.0))));
                }
                // result is still null only when the booking has no waiting time, and in that case
                // the fallback search text is returned.
                return result == null ? UiUtilsKt.getStringFromApplication(elnoViaPresenter, R.string.elnoVia_screen_subtitle_searchDriver_fallback) : result;
        }
    }
}
