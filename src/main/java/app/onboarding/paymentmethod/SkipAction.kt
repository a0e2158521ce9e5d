/*
 * Skip completes the step directly, with no payment method update.
 */
package app.onboarding.paymentmethod

class SkipAction(private val viewModel: OnboardingPaymentMethodViewModel) {
    suspend operator fun invoke() {
        viewModel.completeStep()
    }
}
