package bridator

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.converter.AmountConverter
import app.coroutines.CoroutineLauncher
import app.format.IntFormatter
import app.format.ValueFormatter
import app.items.TipItem
import app.repository.TipRepository
import app.result.Outcome
import app.result.Result
import app.tip.TipAmount
import app.tipvalue.TipType.FIXED
import app.tipvalue.TipType.PERCENT
import app.ui.util.StatusViewModel
import app.usecase.TipValuesUseCase
import app.util.ViewModelScopes
import kotlinx.coroutines.Dispatchers

/**
 * Holds the tip choices and the currently set tip; subclasses decide what loading state means and
 * react to refresh and update callbacks.
 */
internal abstract class BridaTorViewModel(
    application: Application,
    private val tipRepository: TipRepository,
    private val tipValuesUseCase: TipValuesUseCase,
    private val valueFormatter: ValueFormatter,
    private val intFormatter: IntFormatter,
    private val percentTipSetter: AmountConverter,
    private val fixedTipSetter: AmountConverter
) : StatusViewModel(application) {

    private val bridaTor: MutableList<TipAmount> = mutableListOf()
    private var tipOption: TipAmount? = null
    internal val bridaTorStateLiveData = MutableLiveData<List<TipItem>?>()

    /**
     * The list is replaced only on success; on failure or null data the previous options stay as
     * they were.
     */
    private suspend fun fetchTipValues() {
        val tipValuesResult: Result<List<TipAmount>> = tipValuesUseCase()
        (tipValuesResult as? Result.Success)?.data?.let { tipValues ->
            bridaTor.clear()
            bridaTor.addAll(tipValues)
        }
    }

    private suspend fun fetchSetTipValue() {
        val tipOptionResult = tipRepository.getTipOption()
        // Any non-success result clears the set tip to null rather than keeping the old one.
        tipOption = (tipOptionResult as? Result.Success)?.data
    }

    private fun formatTipValue(tipOption: TipAmount?): String {
        val type = tipOption?.value?.type
        val amount = tipOption?.value?.amount

        // A null tip or an unknown type yields an empty string. Percent amounts go through toInt
        // first, so any fractional part is dropped.
        return when (type) {
            PERCENT -> intFormatter.format(amount?.toInt())
            FIXED -> valueFormatter.format(amount)
            else -> ""
        }
    }

    override fun refresh() {
        // Choices are fetched before the set tip, one after the other in this coroutine.
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), Dispatchers.Default) {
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
        // A null tip, value or amount launches nothing and fires no callback.
        tipAmount?.value?.amount?.let { amount ->
            CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), Dispatchers.Default) {
                val result = when (tipAmount.value.type) {
                    FIXED -> {
                        fixedTipSetter.convert(amount)
                    }
                    PERCENT -> {
                        percentTipSetter.convert(amount)
                    }
                    else -> return@launch
                }

                // Idle counts as success here: the set tip is re-read before subscribers are told.
                // Outcomes other than Idle and Error fire no callback.
                if (result is Outcome.Idle) {
                    fetchSetTipValue()
                    onTipUpdateFinished()
                } else if (result is Outcome.Error) {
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
