/*
 * Sealed description of a dialog: text as resource ids or strings, button labels, callbacks and
 * whether it can be cancelled, with every value defaulting to null except cancelable.
 */
package app.di2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class DialogEvent(
    @DrawableRes open val iconResId: Int? = null,
    @StringRes open val titleResId: Int? = null,
    open val titleText: String? = null,
    @StringRes open val descriptionResId: Int? = null,
    open val descriptionText: String? = null,
    @StringRes open val noteResId: Int? = null,
    open val noteText: String? = null,
    @StringRes open val positiveButtonResId: Int? = null,
    @StringRes open val negativeButtonResId: Int? = null,
    open val onShownCallback: (() -> Unit)? = null,
    open val positiveAction: (() -> Unit)? = null,
    open val negativeAction: (() -> Unit)? = null,
    open val onTextCallback: ((String) -> Unit)? = null,
    open val onDismiss: (() -> Unit)? = null,
    open val onCancel: (() -> Unit)? = null,
    open val onClose: (() -> Unit)? = null,
    val cancelable: Boolean = true
) {
    /** The title, message and button labels, and the actions, as BookingMapObserver reads them. */
    @JvmField val title: Int? = titleResId
    /**
     * These fields copy the super-constructor arguments at construction, so a subclass that
     * overrides titleResId or the other ids as properties leaves them unchanged.
     */
    @JvmField val message: Int? = descriptionResId
    @JvmField val positiveLabel: Int? = positiveButtonResId
    @JvmField val negativeLabel: Int? = negativeButtonResId
    /**
     * These getters read the open properties, so overrides declared in data subclasses do apply
     * here.
     */
    fun getNeutralAction(): (() -> Unit)? = onClose
    fun getDismissAction(): (() -> Unit)? = onDismiss
}
