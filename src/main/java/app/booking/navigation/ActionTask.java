/*
 * Runs one of two deferred UI actions chosen by variant, with its three inputs held as untyped
 * fields and cast back in run(). Variant 0 opens the payment-authorization screen through the
 * booking NavController and passes a payment method id and client secret as arguments. Any other
 * variant sizes the booking activity's bottom sheet from measured view heights and then collapses
 * it. Because the casts happen only in run(), pairing a variant with the wrong argument types
 * fails with a ClassCastException when the task runs, not when it is built.
 */
package app.booking.navigation;

import android.os.Bundle;
import android.view.View;


import app.di2.BaseViewModelFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.heytaxi.passengerapp.booking.R;
import com.belronex.booking.presentation.BookingActivity;

import databinding.BookingBinding;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ActionTask implements Runnable {
    // Selects which of the merged actions run() performs; the meaning of the arguments depends on it.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments are stored in order as first, second and third. Variant 0 expects (String, String,
     * PlaceBookingCoordinator); any other value expects (BookingActivity, BaseViewModelFragment,
     * View).
     */
    public ActionTask(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                String paymentMethodId = (String) this.first;
                String clientSecret = (String) this.second;
                PlaceBookingCoordinator placeBookingCoordinator = (PlaceBookingCoordinator) this.third;
                Intrinsics.checkNotNullParameter(placeBookingCoordinator, "this$0");
                NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
                // When no booking NavController is found the task does nothing, so the
                // authorization screen is silently skipped.
                if (findBookingNavController != null) {
                    Bundle bundle = new Bundle();
                    // A null id or secret is stored in the bundle as null rather than rejected.
                    bundle.putString("authorizationPaymentMethodId", paymentMethodId);
                    bundle.putString("authorizationClientSecret", clientSecret);
                    findBookingNavController.navigate(R.id.nav_graph_booking_action_booking_payment_authorization, bundle);
                    return;
                }
                return;
            }
            default: {
                BookingActivity bookingActivity = (BookingActivity) this.first;
                BaseViewModelFragment baseViewModelFragment = (BaseViewModelFragment) this.second;
                View view = (View) this.third;
                int i = BookingActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(bookingActivity, "this$0");
                Intrinsics.checkNotNullParameter(baseViewModelFragment, "$fragment");
                // The activity's bottom sheet behaviour and binding must both be set before the
                // task runs, or this throws UninitializedPropertyAccessException.
                BottomSheetBehavior<View> bottomSheetBehavior = bookingActivity.bottomSheetBehaviour;
                if (bottomSheetBehavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehaviour");
                    throw null;
                }
                boolean hasBannerTitle = baseViewModelFragment.hasBannerTitle();
                int peekHeight;
                // Measured heights stay 0 until the views have been measured, so this must run
                // after a layout pass. With a banner title the peek covers the view plus the
                // banner: a 300 px view under a 120 px banner gives 420 px. Without a banner title
                // it is just 300 px.
                if (hasBannerTitle) {
                    int measuredHeight = view.getMeasuredHeight();
                    BookingBinding bookingBinding = bookingActivity.binding;
                    if (bookingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    peekHeight = measuredHeight + bookingBinding.banner.getMeasuredHeight();
                } else {
                    // Never taken: hasBannerTitle is false in this branch.
                    if (hasBannerTitle) {
                        throw new NoWhenBranchMatchedException();
                    }
                    peekHeight = view.getMeasuredHeight();
                }
                // The peek height is set before the state change so that the sheet collapses to
                // the new height.
                bottomSheetBehavior.setPeekHeight(peekHeight);
                BottomSheetBehavior<View> bottomSheetBehavior2 = bookingActivity.bottomSheetBehaviour;
                if (bottomSheetBehavior2 != null) {
                    // State 4 is BottomSheetBehavior.STATE_COLLAPSED, which shows only the peek
                    // height just set.
                    bottomSheetBehavior2.setState(4);
                    bookingActivity.getViewModel().Z();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehaviour");
                throw null;
            }
        }
    }
}
