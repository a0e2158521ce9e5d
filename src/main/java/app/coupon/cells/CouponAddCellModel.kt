/*
 * Coupon list cell holding the code input field and its add-button state.
 */
package app.coupon.cells

import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState

data class CouponAddCellModel(val id: String? = null, val inputModel: InputFieldModel, val addModel: SubmitButtonState) : CouponCellModel
