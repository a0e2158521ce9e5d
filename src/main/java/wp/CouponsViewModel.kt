package wp

/**
 * The coupons view model as the toolbar's back button calls it: dismissing closes the coupons
 * screen.
 */
interface CouponsViewModel {
    fun dismissCoupons()
}
