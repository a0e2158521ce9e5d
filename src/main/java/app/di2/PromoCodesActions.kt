package app.di2

/**
 * What a promo-code screen does around loading and applying codes; the hooks report each step.
 */
interface PromoCodesActions {
    fun reloadCoupons()
    fun showApplyProgress()
    fun showApplyError()
    fun showApplySuccess()
}
