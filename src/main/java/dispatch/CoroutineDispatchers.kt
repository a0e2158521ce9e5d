package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the callers name: the worker is the one for blocking work (I/O). */
object CoroutineDispatchers {

    @JvmStatic
    val worker: CoroutineDispatcher get() = Dispatchers.IO
}
