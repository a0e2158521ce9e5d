package alerts

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The store-rating prompt: a plain alert with a yes and a no button. dialog is null without a
 * context.
 */
class RatingAlertDialog(
    context: Context?,
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveButtonFunc: () -> Unit,
    onNegativeButtonFunc: () -> Unit,
    onCancelFunc: () -> Unit
) {
    val dialog: Dialog? = context?.let {
        AlertDialog.Builder(it)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ -> onPositiveButtonFunc() }
            .setNegativeButton(negativeButtonText) { _, _ -> onNegativeButtonFunc() }
            .setOnCancelListener { onCancelFunc() }
            .create()
    }
}
