/*
 * Drives the default tip screen on top of BridaTorViewModel. It turns the bridaTor options into
 * selectable TipItems plus one extra entry, keeps a pending choice in selectedTip, and exposes
 * toolbar and save button state as LiveData. Saving disables the items and the button, then calls
 * updateTip. The finish hook re-enables the items, while the failure hook rebuilds the list
 * through setLoading(true). Each outcome and each refresh records an analytics event on
 * Dispatchers.Default.
 */
package app.tips.menu

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.events.DefaultTipViewedEvent
import analytics.events.UpdateDefaultTipFailedEvent
import analytics.events.UpdateDefaultTipSucceededEvent
import app.amount.AmountConverter
import app.config.ConfigRepository
import app.tips.model.TipAmount
import app.tips.model.TipItem
import app.tips.repository.TipRepository
import app.tips.usecase.IntFormatter
import app.tips.usecase.TipValuesUseCase
import app.tips.usecase.ValueFormatter
import app.ui.about.AboutButtonModel
import app.ui.model.AboutToolbarModel
import app.ui.model.SubmitButtonState
import app.ui.util.getFormattedString
import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import bridator.BridaTorViewModel

class DefaultTipMenuViewModel(
    application: Application,
    tipRepository: TipRepository,
    tipValuesUseCase: TipValuesUseCase,
    valueFormatter: ValueFormatter,
    intFormatter: IntFormatter,
    currencyFormatter: AmountConverter,
    percentageFormatter: AmountConverter,
    internal val tracker: ConfigRepository,
    private val onSave: () -> Unit,
    private val onDismiss: () -> Unit
) : BridaTorViewModel(application,
                  tipRepository,
                  tipValuesUseCase,
                  valueFormatter,
                  intFormatter,
                  currencyFormatter,
                  percentageFormatter) {

    /**
     * Posted only by showToolbar.
     */
    val toolbarState = MutableLiveData<AboutToolbarModel>()
    /**
     * The button starts disabled and unchanged. Its click handler is built once here but reads
     * selectedTip at click time, so it always sees the latest choice.
     */
    val saveButtonState: MutableLiveData<SubmitButtonState> = MutableLiveData<SubmitButtonState>()
        .apply {
            value = SubmitButtonState(title = getStringFromApplication(R.string.default_tips_screen_save),
                isEnabled = false,
                changed = false) {
                // The handler acts only when selectedTip has a value that converts to Double;
                // otherwise the click does nothing. Items and button are disabled before
                // updateTip, and onTipUpdateFinished later re-enables the items.
                selectedTip?.amount?.value?.toDouble()?.let { _ ->
                    bridaTorState.postValue(bridaTorState.value?.map { it.copy(enabled = false) })
                    saveButtonState.postValue(saveButtonState.value?.copy(isEnabled = false, changed = false))
                    updateTip(selectedTip)
                }
            }
        }

    /**
     * Choice made on this screen but not yet saved. While it is null, tipOption is treated as the
     * selected tip.
     */
    internal var selectedTip: TipAmount? = null

    override fun clear() = onDismiss()
    override fun onRefreshFinished() {
        setStatus(0)
    }
    /**
     * On failure the list is rebuilt through setLoading(true) and the failure event is recorded.
     */
    override fun onTipUpdateFailed() {
        setLoading(true)
        viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) { tracker.track(UpdateDefaultTipFailedEvent) }
    }
    /**
     * On success every item is enabled again and the button is reset to disabled and unchanged,
     * keeping its title and handler.
     */
    override fun onTipUpdateFinished() {
        viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) { tracker.track(UpdateDefaultTipSucceededEvent) }
        bridaTorState.postValue(bridaTorState.value?.map { it.copy(enabled = true) })
        saveButtonState.postValue(saveButtonState.value?.copy(isEnabled = false, changed = false))
    }

    /**
     * Builds one item per bridaTor option; an option is selected when it equals selectedTip, or
     * tipOption if nothing is picked. Example: with options 10%, 15% and 20%, tipOption 15% and no
     * selectedTip, 15% is selected. If tipOption were 12%, no option would match, so the extra
     * entry would be selected and titled from the formatted 12%.
     */
    override fun setLoading(isLoading: Boolean) {
        var list = bridaTor.map { option ->
            TipItem(formatTipValue(option), null, isLoading, false, option == (selectedTip?: tipOption), action = OnTipSelectedAction(this, option), 1)
        }
        // The extra entry is added only when there is at least one option. Tapping it clears
        // selectedTip and calls onSave.
        if (list.isNotEmpty()) {
            // True when the effective tip matches none of the listed options.
            val isOtherSelected = bridaTor.find { it == (selectedTip?: tipOption) } == null
            val otherTipTitle = if (isOtherSelected) getFormattedString(R.string.elnoVia_screen_button_tips,
                formatTipValue(tipOption)) else getStringFromApplication(R.string.elnoVia_screen_tips_other_entry)
            list += TipItem(otherTipTitle,
                null,
                enabled = true,
                false,
                selected = isOtherSelected,
                action = {
                    selectedTip = null
                    onSave()
                },
                2)
        }

        bridaTorState.postValue(list)
        // changed is true only when selectedTip is set and differs from tipOption. isEnabled is
        // left false here.
        saveButtonState.postValue(saveButtonState.value?.copy(isEnabled = false,
                                                              changed = (selectedTip
                                                                  ?: tipOption) != tipOption))
    }

    /**
     * The toolbar's left arrow calls onDismiss.
     */
    fun showToolbar() {
        toolbarState.postValue(AboutToolbarModel(title = getStringFromApplication(R.string.tips_screen_title),
                                                 leftButton = AboutButtonModel(icon = R.drawable.ic_arrow_left) { onDismiss() }))
        setStatus(1)
    }

    /**
     * The base refresh runs first; then the viewed event is tracked off the main thread.
     */
    override fun refresh() {
        super.refresh()
        viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) { tracker.track(DefaultTipViewedEvent) }
    }
}
