package app.ui.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.heytaxi.passengerapp.R

/**
 * Builds a custom confirmation dialog with the corresponding content.
 */
class ConfirmationDialog(
    private val context: Context? = null,
    // IMAGE
    @DrawableRes imageSrc: Int? = null,
    // TITLE
    title: String? = null,
    @StringRes titleId: Int? = null,
    // MESSAGE
    message: String? = null,
    @StringRes messageId: Int? = null,
    // POSITIVE BUTTON
    positiveText: String? = null,
    @StringRes positiveTextId: Int? = null,
    // NEGATIVE BUTTON
    negativeText: String? =  null,
    @StringRes negativeTextId: Int? = null,
    // ON POSITIVE BUTTON CLICK
    onPositiveClicked: (() -> Unit)? = null,
    // ON NEGATIVE BUTTON CLICK
    onNegativeClicked: (() -> Unit)? = null,
    // ON CANCEL
    private val onCancelListener: (() -> Unit)? = null,
    // ON DISMISS
    onDismissListener: (() -> Unit)? = null,
    // ON CLOSE
    private val onCloseListener: (() -> Unit)? = null
) {

	/**
	 * When both are given, the resource id wins over the literal text. Returns null only if
	 * neither one yields a string.
	 */
	private fun resolveText(@StringRes id: Int?, text: String?): String? {
		var str = text
		id?.let {
			context?.getString(id)?.let { stringResLet ->
				str = stringResLet
			}
		}
		return str
	}

	/**
	 * Stays null when no context is passed. Nothing is then built, and no listener is ever
	 * attached.
	 */
	var dialog: AlertDialog? = null
		private set

    init {
	    context?.apply {
		    val builder = AlertDialog.Builder(this)

		    val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		    val dialogView: View =
				    layoutInflater.inflate(R.layout.layout_custom_confirmation_dialog, null)

		    val image: ImageView = dialogView.findViewById(R.id.layout_custom_confirmation_dialog_image)
		    val titleView: TextView = dialogView.findViewById(R.id.layout_custom_confirmation_dialog_title)
		    val messageView: TextView = dialogView.findViewById(R.id.layout_custom_confirmation_dialog_message)
		    val cancelListener = onCancelListener

		    val positiveButton: Button = dialogView.findViewById(R.id.layout_custom_confirmation_dialog_positive_btn)
		    val negativeButton: Button = dialogView.findViewById(R.id.layout_custom_confirmation_dialog_negative_btn)
		    val space: Space = dialogView.findViewById(R.id.layout_custom_confirmation_dialog_button_space)

		    // region SET IMAGE
		    imageSrc?.let {
			    image.setImageResource(imageSrc)
			    image.visibility = View.VISIBLE
		    } ?: run { image.visibility = View.GONE }
		    // endregion

		    // region SET TITLE
		    if (resolveText(titleId, title) != null) {
			    titleView.text = resolveText(titleId, title)
			    titleView.visibility = View.VISIBLE
		    } else {
			    titleView.visibility = View.GONE
		    }
		    // endregion

		    // region SET MESSAGE
		    if (resolveText(messageId, message) != null) {
			    messageView.text = resolveText(messageId, message)
			    messageView.visibility = View.VISIBLE
		    } else {
			    messageView.visibility = View.GONE
		    }
		    // endregion

		    // region SET POSITIVE/NEGATIVE BUTTONS

		    // POSITIVE (label comes from the resource id or the literal text)
		    if (resolveText(positiveTextId, positiveText) != null) {
			    positiveButton.text = resolveText(positiveTextId, positiveText)
			    positiveButton.visibility = View.VISIBLE
			    // dialog is read when the click happens, after the assignment at the end of init.
			    // The callback runs before dismiss, and dismiss then fires onDismissListener.
			    positiveButton.setOnClickListener {
				    onPositiveClicked?.invoke()
				    dialog?.dismiss()
			    }
		    } else {
			    positiveButton.visibility = View.GONE
		    }

		    // NEGATIVE (label comes from the resource id or the literal text)
		    if (resolveText(negativeTextId, negativeText) != null) {
			    negativeButton.text = resolveText(negativeTextId, negativeText)
			    negativeButton.visibility = View.VISIBLE
			    negativeButton.setOnClickListener {
				    onNegativeClicked?.invoke()
				    dialog?.dismiss()
			    }
		    } else {
			    negativeButton.visibility = View.GONE
		    }

		    // SPACE (only if both buttons are visible)
		    if (negativeButton.visibility == View.VISIBLE && positiveButton.visibility == View.VISIBLE) {
			    space.visibility = View.VISIBLE
		    }

		    // endregion

		    builder.setView(dialogView)
		    // When the dialog is cancelled, Android calls onCancelListener first and then
		    // dismisses, so onDismissListener fires as well.
		    cancelListener?.let {
			    builder.setOnCancelListener {
				    cancelListener.invoke()
			    }
		    }
		    onDismissListener?.let {
			    builder.setOnDismissListener {
				    onDismissListener.invoke()
			    }
		    }
		    dialog = builder.create()

		    // Put rounded corners back to the dialog.
		    dialog?.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), dpToPx(18)))
	    }
    }

	/**
	 * Shows the dialog; one that isn't cancelable can be left only through its buttons.
	 */
	fun show(cancelable: Boolean = true) {
		dialog?.setCancelable(cancelable)
		dialog?.show()
	}
}
