package tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Starts a coroutine in a scope: the one launcher that the decompiled callers name in several
 * packages (theirs hand on to this one). The mask and marker arguments of the Java callers are
 * those of the compiled default-argument call.
 */
object CoroutineLauncher {

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart? = null, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, start ?: CoroutineStart.DEFAULT, block)

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int, marker: Any?): Job =
        launch(scope, context, start, block)

    @JvmStatic
    fun launchJob(scope: CoroutineScope, dispatcher: CoroutineContext, coroutine: suspend CoroutineScope.() -> Unit): Job =
        launch(scope, dispatcher, null, coroutine)
}
