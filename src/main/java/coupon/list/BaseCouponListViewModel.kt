/*
 * Drives a promo code screen by posting toolbar, input, apply-button and coupon-list models
 * through LiveData, loading coupons on an IO coroutine and applying a typed code through the use
 * case. The coupons list is the shared state, and every change to it happens under its own lock
 * and is followed by publishItems. publishItems asks the subclass's buildItems for cells, and
 * buildItems reads the list back through toCouponItems. load must run first, since it posts the
 * initial input model that the apply button's mediator watches.
 */
package coupon.list

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.DismissCouponsFunction
import app.coupon.cells.CouponAddedCellModel
import app.coupon.cells.CouponCellModel
import app.coupon.cells.CouponHeaderCellModel
import app.di2.DismissLoaderInput
import app.di2.PromoCodeAppliedFeedback
import app.di2.DialogEvent
import app.di2.GenericDialogErrorEvent
import app.di2.PromoCodeExpiredErrorEvent
import app.di2.PromoCodeInvalidErrorEvent
import app.di2.PromoCodeUsedErrorEvent
import app.di2.PromoCodesActions
import app.di2.PromoCodesLoaderInput
import app.result.Result
import app.ui.about.AboutButtonModel
import app.ui.about.AboutListItemModel
import app.ui.about.AboutTextModel
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getFormattedString
import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import app.event.Event
import common.formatWith
import org.threeten.bp.ZonedDateTime
import com.belronex.core.data.model.monetary.MonetaryAmountBase
import usecase.ApplyCouponUseCase
import formatter.DateFormatter
import formatter.DecimalAmountFormatter
import formatter.IntegerAmountFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.belronex.core.data.model.coupon.Coupon

/**
 * Abstract: the subclass supplies loadCoupons, buildItems and the reload and apply-stage hooks
 * (showApplyProgress, showApplyError, showApplySuccess) that this class calls.
 */
internal abstract class BaseCouponListViewModel(
  application: Application,
  private val applyUseCase: ApplyCouponUseCase,
  private val dateFormatter: DateFormatter,
  private val integerAmountFormatter: IntegerAmountFormatter,
  private val decimalAmountFormatter: DecimalAmountFormatter,
  private val onDismiss: () -> Unit
) :
  StatusViewModel(application),
  CouponListViewModel,
  wp.CouponsViewModel,
  PromoCodesActions {

  /**
   * Written from IO coroutines, so every access goes through synchronized(coupons); applied
   * coupons sit ahead of the loaded ones.
   */
  private val coupons = mutableListOf<Coupon>()

  private val toolbarData = MutableLiveData<AboutToolbarModel>()
  private val inputData = MutableLiveData<InputFieldModel>()
  /**
   * Each posted input model also re-posts the button state; the explicit call in load covers the
   * time before any input has arrived.
   */
  private val applyButtonData = MediatorLiveData<SubmitButtonState>().apply {
    // Recompute the apply button whenever the input changes
    addSource(inputData) { updateApplyButton() }
  }
  private val couponItemsData = MutableLiveData<List<CouponCellModel>>()

  override val toolbar: MutableLiveData<AboutToolbarModel> get() = toolbarData
  override val inputField: MutableLiveData<InputFieldModel> get() = inputData
  override val applyButton: MutableLiveData<SubmitButtonState> get() = applyButtonData
  override val couponItems: MutableLiveData<List<CouponCellModel>> get() = couponItemsData

  override fun requestDismiss() = onDismiss()

  override fun dismissCoupons() = requestDismiss()

  override fun refresh() = reloadCoupons()

  open fun load() {
    toolbarData.postValue(
      AboutToolbarModel(
        title = getStringFromApplication(R.string.promo_codes_dashboard_page_title),
        leftButton = AboutButtonModel(
          icon = R.drawable.ic_arrow_left,
          onClick = DismissCouponsFunction(this)
        )
      )
    )

    // Whether the input still reads null or already empty, the apply button starts disabled.
    onInputUpdated(INITIAL_INPUT, null)
    updateApplyButton()

    // A failed load leaves the previous coupon list untouched, because the list is cleared only on
    // success.
    viewModelScope.launch(Dispatchers.IO) {
      setStatus(1)
      when (val result = loadCoupons()) {
        is Result.ResultSuccess -> {
          // Clear, refill and publish share one lock, so a coupon applied at the same time cannot
          // land between clear and addAll.
          synchronized(coupons) {
            coupons.clear()
            coupons.addAll(result.data)
            publishItems()
          }
          setStatus(0)
        }
        is Result.ResultError -> setStatus(3)
      }
    }
  }

  /**
   * The JVM monitor is reentrant, so publishItems can reach this through buildItems while already
   * holding the lock without deadlocking.
   */
  fun toCouponItems(): List<CouponCellModel> =
    synchronized(coupons) { coupons.mapNotNull { toCouponItem(it) } }

  fun createHeader(title: String): CouponCellModel =
    CouponHeaderCellModel(cell = AboutTextModel(title))

  /**
   * Posts a new list instance built from the subclass's items, so observers never hold a list that
   * later changes.
   */
  private fun publishItems() =
    couponItemsData.postValue(mutableListOf<CouponCellModel>().apply { addAll(buildItems()) })

  /**
   * Enabled only while the current input text is non-empty; a click runs applyCode.
   */
  private fun updateApplyButton(): Unit = applyButtonData.postValue(
    SubmitButtonState(
      title = getStringFromApplication(R.string.add_promo_code_button),
      isEnabled = !inputData.value?.value.isNullOrEmpty(),
      onClick = ::applyCode
    )
  )

  /**
   * The loader is shown at once and hidden when the apply coroutine completes, whether it
   * succeeded, failed or was cancelled.
   */
  private fun applyCode() {
    loaderEvent.run { postValue(Event(PromoCodesLoaderInput)) }
    val code = inputData.value?.value
    code?.let {
      viewModelScope.launch(Dispatchers.IO) { applyCouponCode(it) }
        .invokeOnCompletion { loaderEvent.run { postValue(Event(DismissLoaderInput)) } }
    }
  }

  // The second parameter is only there to match the input field's callback
  @Suppress("UNUSED_PARAMETER")
  private fun onInputUpdated(inputText: String, extra: Any?) {
    // Re-creates the model with this method as its change callback, so each edit posts a fresh
    // model and, through the mediator, a fresh button state.
    inputData.postValue(
      InputFieldModel(
        hint = getStringFromApplication(R.string.add_promo_code_input),
        value = inputText,
        onValueChange = ::onInputUpdated
      )
    )
  }

  open fun toCouponItem(coupon: Coupon): CouponAddedCellModel {
    return CouponAddedCellModel(
      id = coupon.id,
      cell = AboutListItemModel(
        title = formatDiscount(coupon),
        subtitle = coupon.formatExpiry()
      )
    )
  }

  private fun Coupon.formatExpiry(): String? {
    val expiryDate = expirationDate?.let(ZonedDateTime::parse) ?: return null
    val now = ZonedDateTime.now()
    // Expired when the expiry lies before now: earlier second, or same second with an earlier nano
    val expirySeconds = expiryDate.toEpochSecond()
    val nowSeconds = now.toEpochSecond()
    // Example: expiry 12:00:00.5 and now 12:00:00.7 share an epoch second, and 500,000,000 <
    // 700,000,000 nanos, so expired is true and the inactive text is chosen.
    val expired = expirySeconds < nowSeconds ||
      (expirySeconds == nowSeconds && expiryDate.nano < now.nano)
    val expiryFormatted = dateFormatter.format(expiryDate)
    return if (expired) {
      getFormattedString(R.string.inactive_promo_code_expiry_date_description, expiryFormatted)
    } else {
      getFormattedString(R.string.active_promo_code_expiry_date_description, expiryFormatted)
    }
  }

  /**
   * Percentage values are truncated before formatting, so 15.7 shows as 15; currency amounts keep
   * decimals; any other base gives no discount text. A null result falls back to the bare code, or
   * an empty string.
   */
  fun formatDiscount(coupon: Coupon): String = coupon.discount
    ?.let {
      val originalValue = it.value
      when (it.base) {
        MonetaryAmountBase.percentage ->
          integerAmountFormatter.format(originalValue?.toInt())
        MonetaryAmountBase.currency ->
          decimalAmountFormatter.format(originalValue)
        else -> null
      }
    }
    .formatWith(coupon.code) { discount, name ->
      getFormattedString(R.string.offer_screen_coupon_display_format, discount, name)
    }
    ?: coupon.code.orEmpty()

  private suspend fun applyCouponCode(code: String) {
    showApplyProgress()
    when (val result = applyUseCase.applyCoupon(code)) {
      is Result.ResultSuccess -> {
        showApplySuccess()
        // Clearing the input also disables the apply button through the mediator.
        onInputUpdated(INITIAL_INPUT, null)
        synchronized(coupons) {
          // Returned coupons go to the front, so the newest applied codes lead the list.
          coupons.addAll(0, result.data)
          publishItems()
        }
        feedbackEvent.postValue(Event(PromoCodeAppliedFeedback))
      }
      is Result.ResultError -> {
        showApplyError()
        dialogEvent.run {
          // Known service error codes map to specific dialogs; a null error or any other code
          // falls back to the generic dialog.
          val event: DialogEvent = when (result.error?.code) {
            ERROR_COUPON_NOT_FOUND -> PromoCodeInvalidErrorEvent
            ERROR_COUPON_EXPIRED -> PromoCodeExpiredErrorEvent
            ERROR_COUPON_USED -> PromoCodeUsedErrorEvent
            else -> GenericDialogErrorEvent()
          }
          postValue(Event(event))
        }
      }
    }
  }

  companion object {

    private const val ERROR_COUPON_NOT_FOUND = "COUPON-SERVICE-01"
    private const val ERROR_COUPON_EXPIRED = "COUPON-SERVICE-02"
    private const val ERROR_COUPON_USED = "COUPON-SERVICE-03"
    private const val INITIAL_INPUT = ""
  }

}
