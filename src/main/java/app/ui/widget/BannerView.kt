package app.ui.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The loading banner of a screen: a dialog that can't be cancelled, with the loading text, shown
 * while the screen's status is Loading.
 */
class BannerView(private val context: Context?) {

    private var dialog: AlertDialog? = null

    fun show(text: String?) {
        val context = context ?: return
        hide()
        dialog = AlertDialog.Builder(context)
            .setMessage(text)
            .setCancelable(false)
            .show()
    }

    fun hide() {
        dialog?.dismiss()
        dialog = null
    }
}
