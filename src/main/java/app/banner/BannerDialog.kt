/*
 * Shows a title and a message as a Snackbar on the screen, with an optional OK action, and reports
 * through onDismiss how it closed. All fields are set first, then build() turns them into the
 * snackbar, and show() displays it. show() does nothing if build() was never called, or if build()
 * found no view to anchor to.
 */
package app.banner

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * A banner shown as a Snackbar over the screen: a title and a message, each from a resource or a
 * plain text, an optional action, and a callback that tells how it was closed.
 */
class BannerDialog(private val context: Context) {

    enum class Result { ACTION, SWIPED, TIMEOUT, DISMISSED }

    var header: View? = null
    var footer: View? = null
    /** How long the banner stays, in seconds. */
    var duration: Int = 1
    var isSwipeToDismissEnabled: Boolean = true
    var titleResId: Int? = null
    var title: String? = null
    var messageResId: Int? = null
    var msg: String? = null
    var positiveAction: (() -> Unit)? = null
    var negativeAction: (() -> Unit)? = null
    var onDismiss: ((Result) -> Unit)? = null
    var snackbar: Snackbar? = null

    fun build() {
        // The anchor is header, then footer, then the activity's content view. If all three are
        // missing, no snackbar is made and show() stays a no-op.
        val anchor = header ?: footer ?: (context as? Activity)?.findViewById(android.R.id.content) ?: return
        // A resource id wins over plain text, and the title goes above the message. With neither
        // one set, the text is empty.
        val text = listOfNotNull(titleResId?.let { context.getString(it) } ?: title,
            messageResId?.let { context.getString(it) } ?: msg).joinToString("\n")
        // duration is in seconds, so 3 becomes 3000 ms for the Snackbar.
        snackbar = Snackbar.make(anchor, text, duration * 1000).apply {
            positiveAction?.let { action -> setAction(android.R.string.ok) { action() } }
            if (!isSwipeToDismissEnabled) {
                // Swipe is turned off by replacing the behaviour with one that refuses every
                // swipe.
                behavior = object : BaseTransientBottomBar.Behavior() {
                    override fun canSwipeDismissView(child: View): Boolean = false
                }
            }
            addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    val result = when (event) {
                        DISMISS_EVENT_ACTION -> Result.ACTION
                        // negativeAction runs only when the user swipes the banner away. It runs
                        // before onDismiss gets SWIPED.
                        DISMISS_EVENT_SWIPE -> Result.SWIPED.also { negativeAction?.invoke() }
                        DISMISS_EVENT_TIMEOUT -> Result.TIMEOUT
                        else -> Result.DISMISSED
                    }
                    onDismiss?.invoke(result)
                }
            })
        }
    }

    fun show() {
        snackbar?.show()
    }
}
