/*
 * Coupon list cell wrapping one banner model, with an optional id.
 */
package app.coupon.cells

import app.ui.model.BannerModel

data class CouponRedeemedCellModel(val id: String? = null, val cell: BannerModel) : CouponCellModel
