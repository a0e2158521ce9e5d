/*
 * Error dialog for unavailable delivery; its two callbacks override the base properties, and
 * data-class equality compares only these two callbacks.
 */
package app.di2

import com.heytaxi.passengerapp.R

data class DeliveryUnavailableEvent(override val positiveAction: (() -> Unit)?,
                                    override val onCancel: (() -> Unit)?): DialogEvent(
        titleResId = R.string.delivery_form_error_message_title,
        descriptionResId = R.string.delivery_form_error_message_description
    )
