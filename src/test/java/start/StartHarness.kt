package start

import network.ServiceProvider
import org.junit.After
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/**
 * What a test through the program's start needs: the back end's stand-in, which the app's setting
 * points at, and a wait that runs the main looper until a value comes.
 */
open class StartHarness {

    protected val backend = BackendServer(0).also { System.setProperty(ServiceProvider.BASE_URL_SETTING, it.url()) }

    @After
    fun stopBackend() {
        backend.close()
        System.clearProperty(ServiceProvider.BASE_URL_SETTING)
    }

    protected fun <T> await(read: () -> T?): T {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came")
    }
}
