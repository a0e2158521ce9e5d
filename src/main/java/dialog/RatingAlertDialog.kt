package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * An alert built from a dialog event (BookingMapObserver): title, message and button labels as text
 * or string resources, the positive, negative and neutral actions, and the dismiss action. [defaults]
 * marks the arguments left at their defaults.
 */
class RatingAlertDialog(
    context: Context?,
    titleText: String?,
    title: Int?,
    messageText: String?,
    message: Int?,
    positiveText: String?,
    positiveLabel: Int?,
    positiveAction: (() -> Unit)?,
    negativeText: String?,
    negativeLabel: Int?,
    negativeAction: (() -> Unit)?,
    neutralText: String?,
    neutralAction: (() -> Unit)?,
    dismissAction: (() -> Unit)?,
    defaults: Int
) {
    private val dialog: AlertDialog? = context?.let { c ->
        fun text(text: String?, id: Int?) = text ?: id?.let(c::getString)
        AlertDialog.Builder(c).apply {
            text(titleText, title)?.let(::setTitle)
            text(messageText, message)?.let(::setMessage)
            text(positiveText, positiveLabel)?.let { setPositiveButton(it) { _, _ -> positiveAction?.invoke() } }
            text(negativeText, negativeLabel)?.let { setNegativeButton(it) { _, _ -> negativeAction?.invoke() } }
            neutralText?.let { setNeutralButton(it) { _, _ -> neutralAction?.invoke() } }
            setOnDismissListener { dismissAction?.invoke() }
        }.create()
    }

    fun show() {
        dialog?.show()
    }
}
