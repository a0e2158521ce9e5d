/*
 * Notice dialog passed cancelable = false and only a positive button label; its two callbacks
 * override the base properties, and no negative label is set.
 */
package app.di2

import com.heytaxi.passengerapp.R

data class DeprecationNoticeErrorEvent(override val positiveAction: (() -> Unit)?,
                                        override val onShownCallback: (() -> Unit)?):
    DialogEvent(
        titleResId = R.string.deprecation_notice_title,
        descriptionResId = R.string.deprecation_notice_description,
        positiveButtonResId = R.string.deprecation_notice_cta,
        cancelable = false
    )
