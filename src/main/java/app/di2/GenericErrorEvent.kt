/*
 * Singleton generic error dialog that reuses the custom-fields error text as its description.
 */
package app.di2

import com.heytaxi.passengerapp.R

object GenericErrorEvent: DialogEvent(
    titleResId = R.string.generic_error_title,
    descriptionResId = R.string.custom_fields_dialog_text_error
)
