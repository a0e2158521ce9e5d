/*
 * Coupon list cell wrapping one about-text model, with an optional id.
 */
package app.coupon.cells

import app.ui.about.AboutTextModel

data class CouponHeaderCellModel(val id: String? = null, val cell: AboutTextModel) : CouponCellModel
