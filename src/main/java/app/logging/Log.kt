/*
 * Forwards tagged info, warning and error messages to the matching android.util.Log levels; error
 * also passes an optional throwable.
 */
package app.logging

/** The app's log, written to android.util.Log. */
object Log {
    fun info(tag: String, message: String) {
        android.util.Log.i(tag, message)
    }

    fun warn(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }

    fun error(tag: String, message: String, throwable: Throwable? = null) {
        android.util.Log.e(tag, message, throwable)
    }
}
