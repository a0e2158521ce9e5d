/*
 * Drives the custom tip screen on top of SetTipViewModel. It supplies the screen text and a
 * two-item currency/percentage type picker, published through bridaTor. Loading and type changes
 * rebuild the picker enabled, and submitting rebuilds it disabled. Submit start, failure and
 * success, and reload, each record an analytics event through tracker off the main thread.
 */
package app.tips.menu

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.events.CustomTipSaveFailedEvent
import analytics.events.CustomTipSaveSelectedEvent
import analytics.events.CustomTipSaveSuccessEvent
import analytics.events.CustomTipViewedEvent
import app.amount.AmountConverter
import amountinput.AmountFilter
import app.config.ConfigRepository
import amount.DomainAmountType
import app.tips.TipCalculator
import app.tips.model.TipItem
import app.tips.repository.TipRepository
import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomTipMenuViewModel(
    application: Application,
    tipRepository: TipRepository,
    currencyFormatter: AmountConverter,
    percentageFormatter: AmountConverter,
    currencyValidator: AmountFilter,
    percentageValidator: AmountFilter,
    tipCalculator: TipCalculator,
    private val tracker: ConfigRepository,
    onDismiss: () -> Unit)
    : SetTipViewModel(application,
                       tipRepository,
                       currencyFormatter,
                       percentageFormatter,
                       currencyValidator,
                       percentageValidator,
                       tipCalculator,
                       onDismiss) {

    /**
     * Holds the currency and percentage type items. postValue is used, so updates may come from
     * any thread and are delivered on the main thread.
     */
    val bridaTor = MutableLiveData<List<TipItem>>()

    override fun getTitle(): String = getStringFromApplication(R.string.custom_tips_screen_save)

    override fun getPlaceholder(): String = getStringFromApplication(R.string.custom_tips_screen_placeholder)

    override fun getToolbarTitle(): String = getStringFromApplication(R.string.custom_tips_screen_title)

    /**
     * The picker is rebuilt so its selected flags follow the current tipType.
     */
    override fun onTipLoaded() {
        updateTipTypes(isToolbarEnabled = true)
    }
    override fun onTipTypeChanged() {
        updateTipTypes(isToolbarEnabled = true)
    }
    /**
     * Items stay disabled while submitting is true and are enabled again when it turns false. The
     * base implementation runs after the new picker is posted.
     */
    override fun setSubmitting(submitting: Boolean) {
        updateTipTypes(isToolbarEnabled = !submitting)
        super.setSubmitting(submitting)
    }
    override fun onSubmitStart() {
        // Tracking is launched in viewModelScope on Dispatchers.Default, so it is cancelled with
        // the ViewModel and does not block the caller.
        viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) { tracker.track(CustomTipSaveSelectedEvent) }
    }
    override fun onSubmitFailure() {
        viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) { tracker.track(CustomTipSaveFailedEvent) }
    }
    override fun onSubmitSuccess() {
        viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) { tracker.track(CustomTipSaveSuccessEvent) }
    }

    /**
     * Both items are rebuilt on every call. Exactly one is selected when tipType is CURRENCY or
     * PERCENTAGE, and none for any other value. Tapping an item calls changeTipType with that
     * item's type.
     */
    private fun updateTipTypes(isToolbarEnabled: Boolean) {
        bridaTor.postValue(listOf(TipItem(getStringFromApplication(R.string.tip_type_currency_label),
                                            DomainAmountType.CURRENCY.prefix(),
                                            isToolbarEnabled,
                                            selected = this.tipType == DomainAmountType.CURRENCY,
                                            action = { changeTipType(DomainAmountType.CURRENCY) }),
                                    TipItem(getStringFromApplication(R.string.tip_type_percentage_label),
                                            DomainAmountType.PERCENTAGE.prefix(),
                                            isToolbarEnabled,
                                            selected = this@CustomTipMenuViewModel.tipType == DomainAmountType.PERCENTAGE,
                                            action = { changeTipType(DomainAmountType.PERCENTAGE) })))
    }

    /**
     * Only the viewed event is recorded here: super.reload is not called and the picker is not
     * rebuilt.
     */
    override fun reload() {
        viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) { tracker.track(CustomTipViewedEvent) }
    }
}
