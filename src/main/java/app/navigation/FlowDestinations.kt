/*
 * Holds one FlowDestination per feature flow, each naming the fully qualified activity class that
 * starts it; a ModelType opens these and throws FlowUnavailableException when the app lacks the
 * flow.
 */
package app.navigation

/**
 * The feature flows the menu opens.
 */
object FlowDestinations {
    /** The main flow: the booking home, which also hosts the side menu. */
    val main = FlowDestination("com.belronex.booking.presentation.BookingActivity")
    /**
     * These names are plain strings, so moving or renaming an activity class means updating its
     * string here; nothing checks them at compile time.
     */
    val paymentFlow = FlowDestination("com.belronex.passengerapp.presentation.payment.PaymentFlowActivity")
    val secureFlow = FlowDestination("com.belronex.passengerapp.presentation.secure.SecureFlowActivity")
    val accountFlow = FlowDestination("com.belronex.passengerapp.presentation.account.AccountFlowActivity")
    val settingsFlow = FlowDestination("com.belronex.passengerapp.presentation.settings.SettingsFlowActivity")
    val helpFlow = FlowDestination("com.belronex.passengerapp.presentation.help.HelpFlowActivity")
    val inviteFlow = FlowDestination("com.belronex.passengerapp.presentation.invite.InviteFlowActivity")
    val promotionFlow = FlowDestination("com.belronex.passengerapp.presentation.promotion.PromotionFlowActivity")
    val feedbackFlow = FlowDestination("com.belronex.passengerapp.presentation.feedback.FeedbackFlowActivity")
}
