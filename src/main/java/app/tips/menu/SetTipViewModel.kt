/*
 * A base view model for a tip screen where the user enters a tip as a percentage or a fixed
 * currency amount. load fetches the saved tip, records it as the initial type and value, and fills
 * the input. onInputChanged and changeTipType pass text through the AmountFilter for the active
 * type, store the result in percentageText or amountText and currentValue, and rewrite the
 * prefixed field. The submit button is enabled only when the type or value differs from the
 * initial one and TipCalculator accepts it. Its click checks the value through the AmountConverter
 * for that type on the IO dispatcher and dismisses on an idle outcome.
 */
package app.tips.menu

import amount.DomainAmountType
import amountinput.AmountFilter
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di2.GenericDialogErrorEvent
import app.result.Outcome
import app.result.Result
import app.ui.model.AboutToolbarModel
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication
import app.ui.about.AboutButtonModel
import app.tips.TipCalculator
import com.heytaxi.passengerapp.R
import com.belronex.passengerapp.PassengerAppApplication
import app.amount.AmountConverter
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tips.repository.TipRepository
import java.text.DecimalFormat
import java.util.Currency

abstract class SetTipViewModel(
    application: Application,
    private val tipRepository: TipRepository,
    private val currencyValidator: AmountConverter,
    private val percentageValidator: AmountConverter,
    private val currencyFormatter: AmountFilter,
    private val percentageFormatter: AmountFilter,
    private val tipCalculator: TipCalculator,
    private val onDismiss: (() -> Unit)?
) : StatusViewModel(application) {

    /**
     * Each type keeps its own filtered text, so switching type restores the last text entered for
     * that type.
     */
    internal var amountText: String? = null
    internal var percentageText: String? = null

    internal var tipType: DomainAmountType? = null
    internal var initialTipType: DomainAmountType? = null

    /**
     * initialValue is set only by a successful fetch. currentValue is shared by both types and
     * follows whichever type last applied text; it is null when that text does not parse as a
     * Double.
     */
    internal var initialValue: Double? = null
    internal var currentValue: Double? = null

    /**
     * Holds the displayed text with its prefix; updateInputText always places the cursor at the
     * end.
     */
    internal var inputState: MutableState<TextFieldValue> = mutableStateOf(
        TextFieldValue()
    )

    internal var toolbarState: MutableLiveData<AboutToolbarModel> = MutableLiveData()

    internal var currencySymbol: MutableLiveData<String> = MutableLiveData()

    init {
        // Multi-character symbols are shortened to their last character
        Currency.getInstance(getStringFromApplication(R.string.currency_iso_code)).symbol?.let {
            // For example, a three-character symbol "ABC" is stored as "C".
            currencySymbol.value = if (it.length > 1) it[it.length - 1].toString() else it
        }
    }

    internal val uiState: MutableLiveData<SubmitButtonState> = MutableLiveData<SubmitButtonState>().apply {
        value = SubmitButtonState(
            title = getTitle(),
            isLoading = false,
            isEnabled = false,
            onClick = onSubmit@{
                // Both hooks run on the click's thread before the coroutine starts; setSubmitting
                // posts isLoading true to show the spinner.
                onSubmitStart()
                setSubmitting(true)

                viewModelScope.launch(Dispatchers.IO) {
                    when (tipType) {
                        DomainAmountType.PERCENTAGE -> {
                            // Text that is not an Int skips validation, so no hook runs and only
                            // the spinner is cleared.
                            percentageText?.toIntOrNull()?.let {
                                val outcome = percentageValidator.apply(it.toDouble())
                                // Only idle and error outcomes are handled; any other outcome
                                // calls no hook and does not dismiss.
                                if (outcome is Outcome.OutcomeIdle) {
                                    percentageText = null
                                    onSubmitSuccess()
                                    requestDismiss()
                                } else if (outcome is Outcome.OutcomeError) {
                                    onSubmitFailure()
                                    dialogEvent.postValue(Event(GenericDialogErrorEvent()))
                                }
                            }
                        }

                        DomainAmountType.CURRENCY -> {
                            // A null from parseAmount skips validation, just as an unparsable
                            // percentage does.
                            parseAmount()?.let {
                                val outcome = currencyValidator.apply(it)
                                if (outcome is Outcome.OutcomeIdle) {
                                    amountText = null
                                    onSubmitSuccess()
                                    requestDismiss()
                                } else if (outcome is Outcome.OutcomeError) {
                                    onSubmitFailure()
                                    dialogEvent.postValue(Event(GenericDialogErrorEvent()))
                                }
                            }
                        }

                        else -> Unit
                    }
                }.invokeOnCompletion {
                    // invokeOnCompletion runs however the coroutine ends, so the loading flag is
                    // cleared after success, failure or cancellation.
                    setSubmitting(false)
                }
            }
        )
    }

    open fun load() {
        toolbarState
            .postValue(
                AboutToolbarModel(
                    title = getToolbarTitle(),
                    leftButton = AboutButtonModel(
                        icon = R.drawable.ic_arrow_left,
                        onClick = ::requestDismiss
                    )
                )
            )

        // The status is set back to 0 in both result branches.
        setStatus(1)

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = tipRepository.fetchTip(true)) {
                is Result.ResultSuccess -> {
                    val amount = result.data.amount
                    tipType = amount.type
                    initialTipType = amount.type
                    currentValue = amount.value
                    initialValue = amount.value
                    // The Double is turned into text such as "15.0" and passed through the filter
                    // for the fetched type.
                    applyInputForTipType("$currentValue")
                    setStatus(0)
                }

                is Result.ResultError -> {
                    // initialTipType stays null here, so tipType != initialTipType holds and
                    // isSubmittable depends only on isValidTip.
                    tipType = DomainAmountType.PERCENTAGE
                    setStatus(0)
                }
            }

            // This runs after either branch. changeTipType then reapplies the stored text for the
            // type and refreshes the button.
            onTipLoaded()

            tipType?.let {
                changeTipType(it)
            }
        }
    }

    /**
     * Parses with the default locale's number format; returns null when amountText is null.
     */
    internal fun parseAmount(): Double? {
        amountText?.let {
            return DecimalFormat.getInstance().parse(it)?.toDouble()
        } ?: return null
    }

    /**
     * For example, an initial CURRENCY 5.0 changed to a valid PERCENTAGE 5 is still submittable,
     * because the type differs.
     */
    internal fun isSubmittable() =
        (tipType != initialTipType || initialValue != currentValue) && isValidTip()

    private fun isValidTip() = when (tipType) {
        DomainAmountType.CURRENCY -> tipCalculator.isValidAmount(parseAmount())
        DomainAmountType.PERCENTAGE -> tipCalculator.isValidPercentage(percentageText?.toIntOrNull())
        else -> false
    }

    fun onInputChanged(value: String) {
        // The prefix is stripped from both the new value and the shown text, so the filter gets
        // bare text.
        val inputValue = value.replace(tipType.prefix(), "")
        val text = inputState.value.text

        val currentText = text.replace(tipType.prefix(), "")

        val isInputValid = inputValue.isNotBlank()
        if (isInputValid) {
            when (tipType) {
                // A shown "0" is the placeholder written for empty input, so the new digits
                // replace it instead of being added to it.
                DomainAmountType.PERCENTAGE -> if (currentText != "0") {
                    applyPercentage(currentText, inputValue.filter { it.isDigit() })?.let {
                        updateInputText(it)
                    }
                } else {
                    applyPercentage(percentageText = inputValue.filter { it.isDigit() })?.let {
                        updateInputText(it)
                    }
                }

                DomainAmountType.CURRENCY -> {
                    applyFixedAmount(currentText, inputValue)?.let {
                        updateInputText(it)
                    }
                }

                else -> Unit
            }
        } else {
            // Blank input resets the active type to "0". The return value is ignored because
            // applyPercentage and applyFixedAmount already write the field.
            when (tipType) {
                DomainAmountType.PERCENTAGE -> applyPercentage(percentageText = "0")
                DomainAmountType.CURRENCY -> applyFixedAmount(amountText = "0")
                else -> Unit
            }
        }

        uiState.postValue(
            uiState.value?.copy(
                isEnabled = isSubmittable()
            )
        )
    }

    /**
     * When filterAmount returns null, the stored text and currentValue stay as they are and the
     * previous stored text is returned. The caller then writes that text back, which undoes the
     * rejected keystroke.
     */
    private fun applyPercentage(currentText: String = "", percentageText: String): String? {
        val amount = percentageFormatter.filterAmount(
            existingText = currentText,
            enteredText = percentageText,
            maxAmount = (getApplication<PassengerAppApplication>()).resources.getInteger(R.integer.percentage_max_amount)
        )

        amount?.let {
            this.percentageText = it
            currentValue = this.percentageText?.toDoubleOrNull()

            updateInputText(this.percentageText)
        }

        return this.percentageText
    }

    /**
     * Works like applyPercentage, but uses the currency filter and the currency maximum from
     * resources.
     */
    private fun applyFixedAmount(currentText: String = "", amountText: String): String? {
        val amount = currencyFormatter.filterAmount(
            existingText = currentText,
            enteredText = amountText,
            maxAmount = (getApplication<PassengerAppApplication>()).resources.getInteger(R.integer.currency_max_amount)
        )

        amount?.let {
            this.amountText = it
            currentValue = this.amountText?.toDoubleOrNull()
            updateInputText(this.amountText)
        }

        return this.amountText
    }

    /**
     * The prefix is added only when it is missing. This stops text that already has a prefix from
     * getting a second one.
     */
    private fun updateInputText(value: String?) {
        val text = value ?: ""
        val currentPrefix = tipType.prefix()
        val prefixedValue = if (!text.startsWith(currentPrefix)) {
            "$currentPrefix$text"
        } else text

        inputState.value = TextFieldValue(
            text = prefixedValue, selection = TextRange(
                prefixedValue.length,
                prefixedValue.length
            )
        )
    }


    /**
     * Reapplying the stored text of the new type also switches currentValue to that type's value
     * before the button state is recomputed.
     */
    fun changeTipType(amountType: DomainAmountType) {
        tipType = amountType
        when (amountType) {
            DomainAmountType.PERCENTAGE -> applyInputForTipType(percentageText)
            DomainAmountType.CURRENCY -> applyInputForTipType(amountText)
            else -> Unit
        }

        onTipTypeChanged()

        uiState.postValue(
            uiState.value?.copy(
                isEnabled = isSubmittable()
            )
        )
    }

    /**
     * A null text becomes "0", so a type with no stored text still shows a value.
     */
    private fun applyInputForTipType(value: String?): String? {
        return when (tipType) {
            DomainAmountType.PERCENTAGE -> applyPercentage(percentageText = value ?: "0")
            DomainAmountType.CURRENCY -> applyFixedAmount(amountText = value ?: "0")
            else -> null
        }
    }

    /**
     * Null types get an empty prefix, and CURRENCY gets one until currencySymbol has a value.
     */
    fun DomainAmountType?.prefix() = when (this) {
        DomainAmountType.PERCENTAGE -> getStringFromApplication(R.string.generic_percentage)
        DomainAmountType.CURRENCY -> currencySymbol.value ?: ""
        else -> ""
    }

    open fun setSubmitting(isSubmitting: Boolean) {
        uiState.postValue(uiState.value?.copy(isLoading = isSubmitting))
    }

    /**
     * onDismiss is optional; with no callback, the back button and a successful submit do nothing
     * more.
     */
    override fun requestDismiss() {
        onDismiss?.invoke()
    }

    override fun refresh() {
        reload()
    }

    abstract fun getTitle(): String
    abstract fun getPlaceholder(): String
    abstract fun getToolbarTitle(): String
    abstract fun reload()
    abstract fun onSubmitStart()
    abstract fun onSubmitSuccess()
    abstract fun onSubmitFailure()

    /**
     * These are no-op hooks. onTipLoaded runs inside load's IO coroutine after the fetch;
     * onTipTypeChanged runs from changeTipType before the button state is posted.
     */
    open fun onTipLoaded() {}

    open fun onTipTypeChanged() {}
}
