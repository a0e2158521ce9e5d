/*
 * Coupon list cell carrying only a text and an optional id.
 */
package app.coupon.cells

data class CouponEmptyCellModel(val id: String? = null, val text: String) : CouponCellModel
