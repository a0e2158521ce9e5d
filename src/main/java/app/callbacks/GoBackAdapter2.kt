/*
 * Wraps a StepFlowNavigator receiver as a no-argument callback that calls goBack.
 */
package app.callbacks

import app.flow.StepFlowNavigator
import kotlin.jvm.functions.Function0

class GoBackAdapter2(private val receiver: Any?) :
    Function0<Unit>
{
    /**
     * The cast runs per call.
     */
    override operator fun invoke(): Unit {
        (receiver as StepFlowNavigator).goBack()
    }

}
