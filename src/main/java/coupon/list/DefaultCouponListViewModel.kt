/*
 * Concrete coupon list that loads coupons from the repository and lays them out under one
 * active-codes header. Its reload and apply-stage hooks only send analytics events through
 * trackAsync with the router; they change neither the list nor the UI themselves.
 */
package coupon.list

import android.app.Application
import analytics.events.CouponApplyErrorEvent
import analytics.events.CouponApplyProgressEvent
import analytics.events.CouponApplySuccessEvent
import analytics.events.CouponsReloadEvent
import app.coupon.cells.CouponCellModel
import app.result.Result
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import com.heytaxi.passengerapp.R
import usecase.ApplyCouponUseCase
import formatter.DateFormatter
import formatter.DecimalAmountFormatter
import formatter.IntegerAmountFormatter
import app.config.ConfigRepository
import repository.CouponsRepository
import com.belronex.core.data.model.coupon.Coupon

internal class DefaultCouponListViewModel(
  application: Application,
  applyUseCase: ApplyCouponUseCase,
  dateFormatter: DateFormatter,
  integerAmountFormatter: IntegerAmountFormatter,
  decimalAmountFormatter: DecimalAmountFormatter,
  onDismiss: () -> Unit,
  private val router: ConfigRepository,
  private val couponsRepository: CouponsRepository
) :
  BaseCouponListViewModel(
    application,
    applyUseCase,
    dateFormatter,
    integerAmountFormatter,
    decimalAmountFormatter,
    onDismiss
  ) {

  /**
   * Header first, then one cell per coupon in the order the base class keeps them.
   */
  override fun buildItems(): List<CouponCellModel> = buildList {
    add(createHeader(getStringFromApplication(R.string.active_promo_codes_title)))
    addAll(toCouponItems())
  }

  /**
   * Refresh therefore only tracks an event; it neither calls load nor fetches coupons again.
   */
  override fun reloadCoupons() {
    trackAsync(router, CouponsReloadEvent)
  }

  override fun showApplyProgress() {
    trackAsync(router, CouponApplyProgressEvent)
  }

  override fun showApplyError() {
    trackAsync(router, CouponApplyErrorEvent)
  }

  override fun showApplySuccess() {
    trackAsync(router, CouponApplySuccessEvent)
  }

  /**
   * Called by the base load on an IO coroutine.
   */
  override suspend fun loadCoupons(): Result<List<Coupon>> = couponsRepository.loadCoupons()

}
