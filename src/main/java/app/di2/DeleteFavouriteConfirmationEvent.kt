/*
 * Yes/no confirmation for deleting a favourite. The caller provides positiveAction, which is the
 * action to run on confirmation; no other callbacks are set.
 */
package app.di2

import com.heytaxi.passengerapp.R

data class DeleteFavouriteConfirmationEvent(
    override val positiveAction: (() -> Unit)?
): DialogEvent(
    titleResId = R.string.delete_favourite_confirmation_title,
    descriptionResId = R.string.delete_favourite_confirmation_description,
    positiveButtonResId = R.string.dialog_button_yes,
    negativeButtonResId = R.string.dialog_button_no
)
