package providers

import android.app.Application
import coremodules.ApplicationModule

/** The application that the graph was built with. */
object ApplicationProvider {
    fun application(module: ApplicationModule): Application = module.application
}
