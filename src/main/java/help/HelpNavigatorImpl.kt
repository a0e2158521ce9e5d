/*
 * Implements the navigator by routing each call to one of several collaborators: most flows go
 * through one navigator, while the payment and secure flows use other launchers and catch
 * FlowUnavailableException, logging it instead of letting it propagate. The suspending account
 * variant delegates to the account switch launcher, and the support call dials a number read from
 * string resources.
 */
package help

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsLauncher
import app.holder.ModelHolder
import app.navigation.FlowDestinations
import app.navigation.FlowUnavailableException
import app.navigation.ModelType
import app.navigation.PhoneDialer
import app.ui.base.AccountSwitchLauncher
import app.logging.Log as FlowLogger
import com.heytaxi.passengerapp.R

class HelpNavigatorImpl(
    private val context: Context,
    private val navigator: ModelType,
    private val phoneDialer: PhoneDialer,
    private val paymentFlowLauncher: ModelHolder,
    private val accountSwitchLauncher: AccountSwitchLauncher,
    private val analyticsLauncher: AnalyticsLauncher
) : HelpNavigator {

    override fun openPaymentFlow() {
        try {
            analyticsLauncher.navigator.navigate(
                FlowDestinations.paymentFlow,
                Bundle()
            )
        } catch (e: FlowUnavailableException) {
            // Logged with the launcher's class name as tag; the method then returns normally, so
            // callers see no failure.
            FlowLogger.error(analyticsLauncher.javaClass.simpleName, "Flow unavailable", e)
        }
    }

    override fun openSecureFlow() {
        try {
            paymentFlowLauncher.model.navigate(FlowDestinations.secureFlow)
        } catch (e: FlowUnavailableException) {
            FlowLogger.error(paymentFlowLauncher.javaClass.simpleName, "Flow unavailable", e)
        }
    }

    /**
     * Unlike the payment and secure flows, these navigate calls have no catch, so any exception
     * reaches the caller.
     */
    override fun openAccountFlow() = navigator.navigate(FlowDestinations.accountFlow)
    override suspend fun openAccountFlowSuspend() {
        accountSwitchLauncher.launch()
    }
    override fun openSettingsFlow() = navigator.navigate(FlowDestinations.settingsFlow)
    override fun openHelpFlow() = navigator.navigate(FlowDestinations.helpFlow)
    override fun openInviteFlow() = navigator.navigate(FlowDestinations.inviteFlow)
    override fun openPromotionFlow() = navigator.navigate(FlowDestinations.promotionFlow)
    override fun openFeedbackFlow() = navigator.navigate(FlowDestinations.feedbackFlow)
    override fun callSupport() = phoneDialer.dial(context.getString(R.string.support_phone_number))
}
