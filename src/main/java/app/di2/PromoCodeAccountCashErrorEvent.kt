/*
 * Shared singleton error dialog with resource text only and no callbacks.
 */
package app.di2

import com.heytaxi.passengerapp.R

object PromoCodeAccountCashErrorEvent: DialogEvent(
    titleResId = R.string.promo_code_account_cash_error_title,
    descriptionResId = R.string.promo_code_account_cash_error_description
)
