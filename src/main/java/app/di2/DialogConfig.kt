/*
 * Base settings for a banner dialog. Every field has a default, so subclasses set only what
 * differs: length defaults to 1 and cancelable to true. A title or message can come from a
 * resource or as literal text, and onDismiss receives the BannerDialog.Result.
 */
package app.di2

import app.banner.BannerDialog

abstract class DialogConfig(
    val length: Int = 1,
    val cancelable: Boolean = true,
    val titleRes: Int? = null,
    val title: String? = null,
    val messageRes: Int? = null,
    val message: String? = null,
    val positiveAction: (() -> Unit)? = null,
    val negativeAction: (() -> Unit)? = null,
    val onDismiss: ((BannerDialog.Result) -> Unit)? = null
)
