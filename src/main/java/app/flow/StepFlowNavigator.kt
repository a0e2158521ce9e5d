package app.flow

/**
 * Moves a step-by-step flow (such as adding a payment method) back or on to its next step.
 */
interface StepFlowNavigator {
    fun goBack()

    suspend fun onStepCompleted()

    fun goToAddCreditCard()
}
