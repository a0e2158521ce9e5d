package app.di2

import com.heytaxi.passengerapp.R

/**
 * The changed pickup lies where the service does not run; the shown callback defaults to null.
 */
data class NoCoverageErrorDialogEvent(
    override val onShownCallback: (() -> Unit)? = null
) : DialogEvent(
    titleResId = R.string.coverage_pickup_message_title,
    descriptionResId = R.string.coverage_pickup_message_description
)
