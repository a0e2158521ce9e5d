/*
 * Completes the onboarding payment step at once when the step check returns OutcomeIdle, and
 * otherwise does nothing.
 */
package app.onboarding.paymentmethod

import app.result.Outcome

class CheckIfStepIsCompleteAction(private val viewModel: OnboardingPaymentMethodViewModel) {
    suspend operator fun invoke() {
        if (viewModel.checkStepUseCase.invoke() is Outcome.OutcomeIdle) {
            viewModel.completeStep()
        }
    }
}
