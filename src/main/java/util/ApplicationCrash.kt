package util

import android.content.Context
import core.SdkCore
import java.util.concurrent.TimeUnit

/**
 * Called after a crash was recorded: gives the persistence executor a short time to write what is
 * pending before the process ends.
 */
fun onApplicationCrash(context: Context) {
    try {
        SdkCore.executorService.submit {}.get(100, TimeUnit.MILLISECONDS)
    } catch (e: Exception) {
        // the process is ending anyway
    }
}
