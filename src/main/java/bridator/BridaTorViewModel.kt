/*
 * Loads the available tip amounts and the currently set tip, formats a tip for display, and
 * applies a new tip through one of two converters chosen by its amount type. refresh fills
 * bridaTor and then tipOption on a background coroutine, then calls setLoading and the
 * onRefreshFinished hook. updateTip applies a tip and, on success, re-reads tipOption before
 * calling onTipUpdateFinished, or calls onTipUpdateFailed on error. Subclasses supply setLoading
 * and may override the hooks.
 */
package bridator

import android.app.Application
import androidx.lifecycle.MutableLiveData
import amount.DomainAmountType.CURRENCY
import amount.DomainAmountType.PERCENTAGE
import androidx.lifecycle.viewModelScope
import app.amount.AmountConverter
import app.result.Outcome
import app.result.Result
import app.tips.model.TipAmount
import app.tips.model.TipItem
import app.tips.repository.TipRepository
import app.tips.usecase.IntFormatter
import app.tips.usecase.TipValuesUseCase
import app.tips.usecase.ValueFormatter
import app.ui.util.StatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BridaTorViewModel(
    application: Application,
    private val tipRepository: TipRepository,
    private val tipValuesUseCase: TipValuesUseCase,
    private val valueFormatter: ValueFormatter,
    private val intFormatter: IntFormatter,
    private val fixedTipSetter: AmountConverter,
    private val percentTipSetter: AmountConverter
) : StatusViewModel(application) {

    internal val bridaTor: MutableList<TipAmount> = mutableListOf()
    internal var tipOption: TipAmount? = null
    internal val bridaTorState = MutableLiveData<List<TipItem>?>()

    /**
     * On success the list is replaced rather than appended to; any other result leaves the
     * previous values in place.
     */
    private suspend fun fetchTipValues() {
        val tipValuesResult: Result<List<TipAmount>> = tipValuesUseCase()
        (tipValuesResult as? Result.ResultSuccess)?.data?.let { tipValues ->
            bridaTor.clear()
            bridaTor.addAll(tipValues)
        }
    }

    /**
     * Unlike fetchTipValues, a non-success result overwrites tipOption with null.
     */
    private suspend fun fetchSetTipValue() {
        val tipOptionResult = tipRepository.fetchTip(true)
        tipOption = (tipOptionResult as? Result.ResultSuccess)?.data
    }

    internal fun formatTipValue(tipOption: TipAmount?): String {
        val type = tipOption?.amount?.type
        val amount = tipOption?.amount?.value

        // A null tip, or a type other than the two handled, yields an empty string; percentage
        // values go to the integer formatter via toInt.
        return when (type) {
            PERCENTAGE -> intFormatter.format(amount?.toInt())
            CURRENCY -> valueFormatter.format(amount)
            else -> ""
        }
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.Default) {
            fetchTipValues()
            fetchSetTipValue()
        }.invokeOnCompletion {
            setLoading(true)
            onRefreshFinished()
        }
    }

    abstract fun setLoading(loading: Boolean)

    protected open fun onRefreshFinished() {

    }

    internal open fun updateTip(tipAmount: TipAmount?) {
        // A null tip, amount or value launches nothing and fires no callback.
        tipAmount?.amount?.value?.let { amount ->
            viewModelScope.launch(Dispatchers.Default) {
                val result = when (tipAmount.amount.type) {
                    CURRENCY -> {
                        fixedTipSetter.apply(amount)
                    }
                    PERCENTAGE -> {
                        percentTipSetter.apply(amount)
                    }
                    else -> return@launch
                }

                // The set tip is re-read before the hook so tipOption holds the new value; both
                // hooks run on the Dispatchers.Default coroutine, and other outcomes call no hook.
                if (result is Outcome.OutcomeIdle) {
                    fetchSetTipValue()
                    onTipUpdateFinished()
                } else if (result is Outcome.OutcomeError) {
                    onTipUpdateFailed()
                }
            }
        }
    }

    protected open fun onTipUpdateFinished() {

    }

    protected open fun onTipUpdateFailed() {
        setLoading(true)
    }
}
