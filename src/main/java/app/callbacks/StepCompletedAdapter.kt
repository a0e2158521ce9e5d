package app.callbacks

import app.flow.StepFlowNavigator

/**
 * Suspends for as long as onStepCompleted does.
 */
class StepCompletedAdapter(private val receiver: Any?) :
    suspend () -> Unit
{
    operator override suspend fun invoke() {
        return (receiver as StepFlowNavigator).onStepCompleted()
    }

}
