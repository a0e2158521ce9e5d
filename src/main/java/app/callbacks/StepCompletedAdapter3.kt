/*
 * Wraps a StepFlowNavigator receiver as a suspend callback for onStepCompleted.
 */
package app.callbacks

import app.flow.StepFlowNavigator

/**
 * Same target as StepCompletedAdapter.
 */
class StepCompletedAdapter3(private val receiver: Any?) :
    suspend () -> Unit
{
    operator override suspend fun invoke() {
        // The cast runs on each call.
        return (receiver as StepFlowNavigator).onStepCompleted()
    }

}
