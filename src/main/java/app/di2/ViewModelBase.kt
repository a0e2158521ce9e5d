/*
 * Declares one abstract inject method per activity, for an activity-level component that also
 * takes the login screen's injector. By Dagger's members-injection convention, a method that takes
 * a single activity and returns nothing fills in that activity's injected members when the
 * activity passes itself in. Each method accepts exactly one activity type, so a new screen needs
 * its own method here before it can be injected.
 */
package app.di2

import app.login.LoginActivityInjector
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity
import com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity
import dagger.hilt.android.components.ActivityComponent

/** An activity's component: it gives each activity its view model factory. */
abstract class ViewModelBase : ActivityComponent, LoginActivityInjector {
    abstract fun injectLauncherActivity(activity: LauncherActivity)
    abstract fun injectBookingActivity(activity: BookingActivity)
    abstract fun injectOnboardingActivity(activity: OnboardingActivity)
    abstract fun injectProfileActivity(activity: com.belronex.passengerapp.presentation.profile.presentation.ProfileActivity)
    /**
     * This method and the coupons method below are internal, so only code in the same module can
     * call them, unlike the public ones beside them.
     */
    internal abstract fun injectAddPaymentMethodFlowActivity(activity: com.belronex.passengerapp.presentation.payments.presentation.AddPaymentMethodFlowActivity)
    abstract fun injectTipsActivity(activity: com.belronex.passengerapp.presentation.tips.presentation.TipsActivity)
    internal abstract fun injectManageCouponsFlowActivity(activity: com.belronex.passengerapp.presentation.coupon.presentation.ManageCouponsFlowActivity)
    abstract fun injectManagePaymentMethodsFlowActivity(activity: com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity)
    abstract fun injectAboutActivity(activity: com.belronex.passengerapp.presentation.about.presentation.AboutActivity)
    abstract fun injectHistoryActivity(activity: HistoryActivity)
    abstract fun injectManageFavouritesFlowActivity(activity: ManageFavouritesFlowActivity)
    abstract fun injectAddFavouriteFlowActivity(activity: AddFavouriteFlowActivity)
}
