/*
 * Coupon list cell for an added coupon, with an optional redeem button state defaulting to null.
 */
package app.coupon.cells

import app.ui.about.AboutListItemModel
import app.ui.model.SubmitButtonState

data class CouponAddedCellModel(val id: String? = null, val cell: AboutListItemModel, val redeemModel: SubmitButtonState? = null) : CouponCellModel
