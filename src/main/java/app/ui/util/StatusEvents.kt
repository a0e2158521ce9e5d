/*
 * Turns a status view model's events into UI: dialog events into confirmation dialogs and feedback
 * events into long toasts, with each observation bound to the owner's lifecycle.
 */
package app.ui.util

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.di2.CancelCallbackInvoker
import app.di2.DialogEvent
import app.di2.DismissCallbackInvoker
import app.di2.NegativeActionInvoker
import app.di2.PositiveActionInvoker
import app.di2.ShownCallbackInvoker
import app.event.Event

/**
 * Shows each dialog event that the view model posts on its three dialog streams, once.
 */
fun observeDialogEvents(viewModel: StatusViewModel, context: Context?, owner: LifecycleOwner) {
    // NoDialogEvent (a save that changed nothing) shows nothing.
    val observer = Observer<Event<DialogEvent>> { event -> event?.content?.takeUnless { it is app.di2.NoDialogEvent }?.let { showDialogEvent(context, it) } }
    // One observer serves all three streams, so events on each stream are filtered and shown the
    // same way.
    viewModel.dialogEvent.observe(owner, observer)
    viewModel.secondaryDialogEvent.observe(owner, observer)
    viewModel.tertiaryDialogEvent.observe(owner, observer)
}

/**
 * Shows each feedback message that the view model posts, once.
 */
fun observeFeedbackEvents(viewModel: StatusViewModel, context: Context?, owner: LifecycleOwner) {
    viewModel.feedbackEvent.observe(owner) { event ->
        val feedback = event?.content ?: return@observe
        // Literal text takes precedence over the resource id; with neither, or with a null context
        // when only the id is set, nothing is shown.
        val text = feedback.text ?: feedback.messageRes?.let { context?.getString(it) } ?: return@observe
        context?.let { Toast.makeText(it, text, Toast.LENGTH_LONG).show() }
    }
}

private fun showDialogEvent(context: Context?, event: DialogEvent) {
    // Title and message are passed both as text and as resource id, and each callback is wrapped
    // in an invoker around the same event.
    ConfirmationDialog(
        context = context,
        imageSrc = event.iconResId,
        title = event.titleText,
        titleId = event.titleResId,
        message = event.descriptionText,
        messageId = event.descriptionResId,
        positiveTextId = event.positiveButtonResId,
        negativeTextId = event.negativeButtonResId,
        onPositiveClicked = PositiveActionInvoker(event),
        onNegativeClicked = NegativeActionInvoker(event),
        onCancelListener = CancelCallbackInvoker(event),
        onDismissListener = DismissCallbackInvoker(event)
    ).show(event.cancelable)
    // The shown callback is invoked after show() has been called on the built dialog.
    ShownCallbackInvoker(event).invoke()
}
