/*
 * Turns an uncaught exception into a crash event, writes it, logs it when the global monitor is an
 * AdvancedMonitor, runs the crash hook, and only then passes the exception on to the previously
 * installed handler.
 */
package app.crash

import android.content.Context
import log.CrashEvent
import log.CrashEventFactory
import monitor.ErrorSource
import monitor.GlobalMonitor
import monitoring.AdvancedMonitor
import util.onApplicationCrash
import writer.EventWriter
import java.lang.ref.WeakReference

class CrashEventHandler(
    val event: CrashEventFactory,
    val writer: EventWriter<CrashEvent>,
    context: Context
) : Thread.UncaughtExceptionHandler {

    /**
     * Held weakly so the process-wide handler does not keep the context alive; once the context is
     * collected, the crash hook is skipped.
     */
    val contextRef = WeakReference(context)
    var fallbackHandler: Thread.UncaughtExceptionHandler? = null

    override fun uncaughtException(
        t: Thread,
        e: Throwable
    ) {
        val creation = event.create(9,"Application crash detected",e,
            emptyMap(),
            emptySet(),
            System.currentTimeMillis(),
            t.name)
        writer.write(creation)
        val logger = GlobalMonitor.monitor
        if (logger is AdvancedMonitor) {
            logger.log("Application crash detected", ErrorSource.SOURCE,e)
        }

        contextRef.get()?.let { onApplicationCrash(it) }
        fallbackHandler?.uncaughtException(t, e)
    }
}
