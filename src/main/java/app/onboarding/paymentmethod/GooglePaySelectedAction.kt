/*
 * Handles a Google Pay choice by updating the payment method with default UpdateParams and then
 * completing the onboarding step.
 */
package app.onboarding.paymentmethod

import app.payment.params.UpdateParams

class GooglePaySelectedAction(private val viewModel: OnboardingPaymentMethodViewModel) {
    suspend operator fun invoke() {
        viewModel.paymentMethodUpdater(UpdateParams())
        viewModel.completeStep()
    }
}
