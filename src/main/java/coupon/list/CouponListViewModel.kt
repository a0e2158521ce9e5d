/*
 * Contract for the coupon list screen: four LiveData streams the view observes, a suspend loader
 * for raw coupons and a builder turning them into cells, plus loading status and refresh.
 */
package coupon.list

import androidx.lifecycle.MutableLiveData
import app.coupon.cells.CouponCellModel
import app.result.Result
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.util.HasLoadingStatus
import com.belronex.core.data.model.coupon.Coupon
import refresh.Refreshable

internal interface CouponListViewModel : HasLoadingStatus, Refreshable {

    val toolbar: MutableLiveData<AboutToolbarModel>

    val inputField: MutableLiveData<InputFieldModel>

    val applyButton: MutableLiveData<SubmitButtonState>

    val couponItems: MutableLiveData<List<CouponCellModel>>

    suspend fun loadCoupons(): Result<List<Coupon>>

    fun buildItems(): List<CouponCellModel>

}
