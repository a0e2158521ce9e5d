/*
 * Drives an add-credit-card form. initialize() builds Compose state holders for each field, the
 * toolbar and the save button, wires field edits to change-function objects, and starts a
 * background load of countries. On save, the button handler builds a CreditCardPaymentMethod from
 * the raw text fields, validates it through addCardUseCase and writes the error texts into the
 * field states. It then checks payment settings before asking paymentMethodsRepository to add the
 * card. After a successful add it polls the repository, stores the card in paymentMethod and calls
 * onSuccess. initialize() has to run first, because until then the field states hold empty models
 * and the button's click does nothing.
 */
package addpaymentmethod

import analytics.events.AddPaymentMethodViewedEvent
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.locale.CountryListSource
import app.config.ConfigRepository
import app.payment.confirm.PaymentConfirmer
import app.payment.confirm.Settings
import addpaymentmethod.ValidationResult.Invalid
import addpaymentmethod.ValidationResult.Valid
import app.result.Result
import app.ui.about.AboutButtonModel
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import app.di2.Status
import com.heytaxi.passengerapp.R
import com.belronex.core.data.model.payment.DomainCreditCardBrand
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import com.belronex.core.domain.model.address.DomainAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.digits
import payment.CreditCardPaymentMethod
import java.util.Locale

/**
 * Extends StatusViewModel, which supplies status and setStatus. Results leave the screen through
 * the onClose and onSuccess lambdas and through the posted status.
 */
open class AddPaymentMethodViewModel constructor(
  application: Application,
  protected val paymentMethodsRepository: PaymentMethodsRepository,
  protected val navigator: Navigator,
  val settingsRepository: PaymentConfirmer,
  val cardBrandResolver: CardBrandResolver,
  private val countriesRepository: CountryListSource,
  val addCardUseCase: AddCardUseCase,
  val addressRepository: AddressRepository,
  val router: ConfigRepository,
  val onClose: () -> Unit,
  val onSuccess: () -> Unit
) : StatusViewModel(application) {

  /**
   * Holds the last card that was added successfully. While it is non-null, a later save can
   * proceed even when the settings do not report both preauthorization and payment methods as
   * available.
   */
  var paymentMethod: CreditCardPaymentMethod? = null
  /**
   * Poll counter for waitForPaymentMethod. Only initialize() resets it, so once it reaches 2,
   * later saves in the same session skip polling entirely.
   */
  var retryCount = 0
  /**
   * Set to the display name of the first loaded country once loadCountries succeeds.
   */
  var country: String? = null
  /**
   * Filled on the main thread after the load. findSelectedLocale matches the country field's text
   * against each entry's displayCountry.
   */
  val countries = mutableListOf<Locale>()

  /**
   * Raw strings read by buildPaymentMethod.
   */
  var cardholderName = ""
  var cardNumber = ""
  /**
   * Expected as four digits in MMYY form. Any other length yields a null month and a null year.
   */
  var expiryDate: String? = ""
  var cvc = ""
  var postalCode = ""
  var selectedCountry = ""
  /** 2 while a card is being added, 0 after a failure. */
  var requestResult = 0

  /**
   * validateAndShowErrors replaces only errorText via copy, while initialize() replaces the whole
   * model of each field.
   */
  var nameFieldState = mutableStateOf(InputFieldModel())
  var cardNumberFieldState = mutableStateOf(InputFieldModel())
  var expiryFieldState = mutableStateOf(InputFieldModel())
  var cvcFieldState = mutableStateOf(InputFieldModel())
  var countryFieldState = mutableStateOf(InputFieldModel())
  var postalCodeFieldState = mutableStateOf(InputFieldModel())
  /**
   * Placeholder with an empty title and a no-op click until initialize() installs the real button.
   */
  val saveButtonState = mutableStateOf(
    SubmitButtonState(
      title = "",
      onClick = {}
    )
  )

  val toolbarState = mutableStateOf(
    AboutToolbarModel()
  )

  /**
   * Clearing reports to the owner through onSuccess, not onClose.
   */
  override fun clear() {
    onSuccess()
  }

  /**
   * Sends the viewed analytics event through trackAsync, using the config repository.
   */
  override fun refresh() {
    trackAsync(router, AddPaymentMethodViewedEvent)
  }

  /** Closes the add-card flow. */
  fun onAddPaymentMethodDismiss() = onClose()

  /**
   * Waits until a successful getPaymentMethods result contains a method with the given id. Trace
   * with retryCount 0: fetch one misses, so the count becomes 1; fetch two misses, so the count
   * becomes 2 and the loop breaks. With retryCount already 2, no fetch happens at all. The
   * function returns without signalling whether the id was found, and a null id matches only a
   * method whose id is null.
   */
  suspend fun waitForPaymentMethod(id: String?) {
    if (retryCount < 2) {
      var result = paymentMethodsRepository.getPaymentMethods()
      // Keeps looping on a failed result as well as on a successful result that lacks the id.
      while (result !is Result.ResultSuccess ||
          !result.data.any { it.id == id }
      ) {
        retryCount++
        if (retryCount >= 2) {
          break
        }
        result = paymentMethodsRepository.getPaymentMethods()
      }
    }
  }

  /**
   * Runs every validation without stopping at the first failure, so all fields show their errors
   * at once. It returns true only when all six error texts are null.
   */
  suspend fun validateAndShowErrors(
    cardPaymentMethod: CreditCardPaymentMethod
  ): Boolean {
    val cardholderNameError: String? = when (addCardUseCase.validateName(cardPaymentMethod)) {
      is Valid -> null
      is Invalid -> getStringFromApplication(
        R.string.payment_method_add_card_invalid_name
      )
    }
    val cardNumberError = when (addCardUseCase.validateCardNumber(cardPaymentMethod)) {
      is Valid -> null
      is Invalid -> getStringFromApplication(
        R.string.payment_method_add_card_invalid_card_number
      )
    }
    val expiryError = when (addCardUseCase.validateExpiry(cardPaymentMethod)) {
      is Valid -> null
      is Invalid -> getStringFromApplication(
        R.string.payment_method_add_card_invalid_expiry_date
      )
    }
    val cvcError = when (addCardUseCase.validateCvc(cardPaymentMethod)) {
      is Valid -> null
      is Invalid -> getStringFromApplication(
        R.string.payment_method_add_card_invalid_cvc
      )
    }
    // Looks up address data for the selected country. When no locale matches, an empty
    // AddressState is passed instead.
    val addressData = findSelectedLocale()?.let {
      addressRepository.getAddress(it)
    } ?: AddressState()

    // addCard is used here as a validation step returning Valid or Invalid. From Invalid's
    // nullable errors collection, only the postal code and country errors are read.
    val addCardResult = addCardUseCase.addCard(cardPaymentMethod, addressData)
    val countryError: String?
    val postalCodeError: String?
    when (addCardResult) {
      is Valid -> {
        countryError = null
        postalCodeError = null
      }
      is Invalid -> {
        // Picks the message by the selected country's ISO code: Canada gets the zip/postal text,
        // the UK the postcode text, the US the zip text, and every other country or no selection
        // the generic zip/postal text.
        postalCodeError =
          if (addCardResult.errors?.contains(ValidationError.POSTAL_CODE_VALIDATION_ERROR) == true) {
            when (findSelectedLocale()?.country) {
              Locale.CANADA.country ->
                getStringFromApplication(R.string.payment_method_add_card_address_zip_postal_invalid)
              Locale.UK.country ->
                getStringFromApplication(R.string.payment_method_add_card_address_postcode_invalid)
              Locale.US.country ->
                getStringFromApplication(R.string.payment_method_add_card_address_zip_invalid)
              // Otros países: mostrar mensaje genérico localizado
              else ->
                getStringFromApplication(R.string.payment_method_add_card_address_zip_postal_invalid)
            } ?: getStringFromApplication(R.string.payment_method_add_card_address_zip_postal_invalid)
          } else {
            null
          }
        countryError =
          if (addCardResult.errors?.contains(ValidationError.COUNTRY_VALIDATION_ERROR) == true) {
            getStringFromApplication(R.string.payment_method_add_card_invalid_country)
          } else {
            null
          }
      }
    }

    // Every field gets its errorText, even when it is null. This clears the errors from an earlier
    // attempt once the input is corrected.
    cardNumberFieldState.value = cardNumberFieldState.value.copy(
      errorText = cardNumberError
    )
    expiryFieldState.value = expiryFieldState.value.copy(
      errorText = expiryError
    )
    cvcFieldState.value = cvcFieldState.value.copy(
      errorText = cvcError
    )
    nameFieldState.value = nameFieldState.value.copy(
      errorText = cardholderNameError
    )
    postalCodeFieldState.value = postalCodeFieldState.value.copy(
      errorText = postalCodeError
    )
    countryFieldState.value = countryFieldState.value.copy(
      errorText = countryError
    )

    return cardholderNameError == null && cardNumberError == null && expiryError == null &&
        cvcError == null && postalCodeError == null && countryError == null
  }

  /**
   * Converts the raw form strings into a card. For example, an expiryDate of "0527" gives month 5
   * and year 2027, while "527" gives null for both. The card number keeps only its digits, and any
   * brand outside the six mapped ones becomes UNKNOWN.
   */
  fun buildPaymentMethod(): CreditCardPaymentMethod {
    val parsedCardNumber = digits(cardNumber)
    val parsedExpiryMonth = expiryDate?.takeIf { it.length == 4 }?.substring(0, 2)?.toIntOrNull()
    val parsedExpiryYear =
      expiryDate?.takeIf { it.length == 4 }?.substring(2, 4)?.toIntOrNull()?.plus(2000)
    val parsedCvc = cvc

    // The brand is resolved from the digits only, whereas the card-number field callback resolves
    // it from the raw text.
    val domainCreditCardBrand = cardBrandResolver.resolve(digits(cardNumber))

    val domainPaymentMethodType = when (domainCreditCardBrand) {
      DomainCreditCardBrand.VISA -> DomainPaymentMethodType.VISA
      DomainCreditCardBrand.MASTERCARD -> DomainPaymentMethodType.MASTERCARD
      DomainCreditCardBrand.AMEX -> DomainPaymentMethodType.AMEX
      DomainCreditCardBrand.DINERS -> DomainPaymentMethodType.DINERS
      DomainCreditCardBrand.DISCOVER -> DomainPaymentMethodType.DISCOVER
      DomainCreditCardBrand.JCB -> DomainPaymentMethodType.JCB
      else -> DomainPaymentMethodType.UNKNOWN
    }

    // country is the selected locale's ISO code, or null when no locale matches. The postal code
    // is passed unchanged.
    val domainAddress = DomainAddress(
      country = findSelectedLocale()?.country,
      postalCode = postalCode
    )

    return CreditCardPaymentMethod(
      cardNumber = parsedCardNumber,
      expirationMonth = parsedExpiryMonth,
      expirationYear = parsedExpiryYear,
      cvc = parsedCvc,
      type = domainPaymentMethodType,
      name = cardholderName,
      address = domainAddress
    )
  }

  /**
   * Compares case-insensitively against display names in the default locale's language, and the
   * first match wins. It returns null when the text matches no entry, which includes the time
   * before the countries have loaded.
   */
  fun findSelectedLocale(): Locale? {
    return countries.firstOrNull {
      it.displayCountry.equals(countryFieldState.value.value, true)
    }
  }

  /**
   * Uses the same country-to-text mapping as the postal code error in validateAndShowErrors, but
   * with label strings.
   */
  fun postalCodeLabel(): String {
    return when (findSelectedLocale()?.country) {
      Locale.CANADA.country ->
        getStringFromApplication(R.string.payment_method_add_card_address_label_postal_code)
      Locale.UK.country ->
        getStringFromApplication(R.string.payment_method_add_card_address_label_postcode)
      Locale.US.country ->
        getStringFromApplication(R.string.payment_method_add_card_address_label_zip_code)
      else                  ->
        getStringFromApplication(R.string.payment_method_add_card_address_label_zip_postal_code)
    } ?: getStringFromApplication(R.string.payment_method_add_card_address_label_zip_postal_code)
  }

  /**
   * Resets the poll counter and rebuilds every state holder. Calling it again discards the field
   * values and any errors shown.
   */
  open fun initialize() {
    retryCount = 0
    toolbarState.value = AboutToolbarModel(
      title = getStringFromApplication(
        R.string.add_card_screen_title
      ),
      subtitle = getStringFromApplication(
        R.string.add_card_screen_subtitle
      ),
      AboutButtonModel(
        icon = R.drawable.ic_arrow_left,
        onClick = onClose
      )
    )
    // Each edit is first handed to CreditCardNumberChangeFunction; the icons are updated
    // afterwards.
    cardNumberFieldState.value = InputFieldModel(
      title = getStringFromApplication(
        R.string.payment_method_add_card_number_placeholder
      ),
      value = "",
      hint = getStringFromApplication(
        R.string.payment_method_add_card_number_placeholder
      ),
      onValueChange = { it, _ ->
        CreditCardNumberChangeFunction(this).invoke(it, null)

        // Card brand resolution
        if (it.isNotBlank()) {
          // AMEX allows a four-digit CVC with its own icon. Every other resolved brand limits the
          // CVC to three digits.
          when (cardBrandResolver.resolve(it)) {
            DomainCreditCardBrand.AMEX -> {
              cvcFieldState.value = cvcFieldState.value.copy(
                maxCount = 4,
                leadingIcon = R.drawable.ic_card_amex_cvc
              )
            }

            else -> {
              cvcFieldState.value = cvcFieldState.value.copy(
                maxCount = 3,
                leadingIcon = R.drawable.ic_card_cvc
              )
            }
          }
          // The brand is resolved a second time from the same raw text to pick the card-number
          // icon.
          val icon = when (cardBrandResolver.resolve(it)) {
            DomainCreditCardBrand.VISA -> { R.drawable.ic_card_visa }
            DomainCreditCardBrand.MASTERCARD -> { R.drawable.ic_card_mastercard }
            DomainCreditCardBrand.AMEX -> { R.drawable.ic_card_amex }
            DomainCreditCardBrand.DISCOVER -> { R.drawable.ic_card_discover }
            DomainCreditCardBrand.JCB -> { R.drawable.ic_credit_card_jcb }
            DomainCreditCardBrand.DINERS -> { R.drawable.ic_credit_card_diners }
            else -> { R.drawable.ic_card_default }
          }
          cardNumberFieldState.value = cardNumberFieldState.value.copy(
            leadingIcon = icon
          )
        } else {
          // Empty number: reset to the default card icons
          cvcFieldState.value = cvcFieldState.value.copy(
            maxCount = 3,
            leadingIcon = R.drawable.ic_card_cvc
          )
          cardNumberFieldState.value = cardNumberFieldState.value.copy(
            leadingIcon = R.drawable.ic_card
          )
        }
      },
      isNumeric = true,
      isPassword = false
    )
    expiryFieldState.value = InputFieldModel(
      title = getStringFromApplication(
        R.string.payment_method_add_card_expiration_date_placeholder
      ),
      value = "",
      hint = getStringFromApplication(
        R.string.payment_method_add_card_expiration_date_placeholder
      ),
      onValueChange = ExpirationChangeFunction(this),
      isNumeric = false,
      isPassword = false
    )
    cvcFieldState.value = InputFieldModel(
      title = getStringFromApplication(
        R.string.payment_method_add_card_cvc_placeholder
      ),
      value = "",
      hint = getStringFromApplication(
        R.string.payment_method_add_card_cvc_placeholder
      ),
      onValueChange = CvcChangeFunction(this),
      isNumeric = false,
      isPassword = false
    )
    nameFieldState.value = InputFieldModel(
      title = getStringFromApplication(
        R.string.payment_method_add_card_name_placeholder
      ),
      value = "",
      hint = getStringFromApplication(
        R.string.payment_method_add_card_name_placeholder
      ),
      onValueChange = NameChangeFunction(this),
      isNumeric = false,
      isPassword = false
    )
    postalCodeFieldState.value = InputFieldModel(
      title = postalCodeLabel(),
      value = "",
      hint = postalCodeLabel(),
      onValueChange = PostalCodeChangeFunction(this),
      isNumeric = false,
      isPassword = false
    )

    // The country field reacts to focus changes as well as to edits.
    countryFieldState.value = InputFieldModel(
      title = getStringFromApplication(
        R.string.payment_method_add_card_country_placeholder
      ),
      value = "",
      hint = getStringFromApplication(
        R.string.payment_method_add_card_country_placeholder
      ),
      onValueChange = CountryChangeFunction(this),
      onFocusChange = CountryFocusChangeFunction(this),
      isNumeric = false,
      isPassword = false
    )

    // The whole save flow runs in viewModelScope.
    saveButtonState.value = SubmitButtonState(
      title = getStringFromApplication(
        R.string.payments_screen_button_save
      ),
      onClick = {
        viewModelScope.launch {
          // The button is disabled and shows loading until the end of the flow, which blocks
          // repeated taps.
          saveButtonState.value = saveButtonState.value.copy(
            isLoading = true,
            isEnabled = false
          )
          // The card is built before validation because every validator reads from it.
          val receivedCardPaymentMethod = buildPaymentMethod()

          // Invalid input stops here, leaving only the field errors visible and posting no status.
          if (validateAndShowErrors(receivedCardPaymentMethod)) {
            var code: Int? = null
            var statusCode: Int? = null
            // The add goes ahead only when settings load successfully and either both flags are
            // true or a card was already added. For example, preauthorization true, payment
            // methods false and paymentMethod null lead to the saving-failed message. A failed
            // settings load always leads there.
            val settingsResult: Result<Settings> = settingsRepository.getSettings()
            if (settingsResult is Result.ResultSuccess &&
              ((settingsResult.data.isPreauthorizationAvailable &&
                  settingsResult.data.isPaymentMethodsAvailable) ||
                  paymentMethod != null)
            ) {
              val result: Result<String> = paymentMethodsRepository.addPaymentMethod(
                receivedCardPaymentMethod
              )
              // On success the code polls first, then records the card and calls onSuccess.
              // onSuccess runs even if polling never saw the new id.
              if (result is Result.ResultSuccess) {
                waitForPaymentMethod(result.data)
                paymentMethod = receivedCardPaymentMethod
                onSuccess()
              } else {
                code = R.string.payment_method_add_card_error_saving_card
                statusCode =
                  (result as Result.ResultError).error?.code?.toIntOrNull()
              }
            } else {
              // In this branch the saving-failed message is shown, and statusCode is not used.
              code = R.string.payment_method_add_card_error_saving_card
              statusCode = (settingsResult as? Result.ResultError)?.error?.code?.toIntOrNull()
            }
            if (code != null) {
              // Shown as the screen's error status with the saving-failed message.
              status.postValue(Status.Error(getStringFromApplication(code)))
            }
          }
          // Runs after every branch, including after onSuccess, so the button always returns to
          // enabled.
          saveButtonState.value = saveButtonState.value.copy(
            isLoading = false,
            isEnabled = true
          )
        }
      }
    )
    // The countries are loaded off the main thread. A failed load leaves the list with whatever it
    // held before.
    viewModelScope.launch(Dispatchers.IO) {
      val result = countriesRepository.loadCountries()
      if (result is Result.ResultSuccess) {
        // The list and country are changed on the main thread, the same thread the field callbacks
        // read them from.
        withContext(Dispatchers.Main) {
          with(countries) {
            clear()
            addAll(result.data)
          }
          country = countries[0].displayCountry
        }
      }
    }.invokeOnCompletion {
      viewModelScope.launch(Dispatchers.Main) {
        viewModelScope.launch(Dispatchers.IO) {
        }
      }
    }
    // Runs right away, without waiting for the country load launched above.
    setStatus(status = 0)
  }
}
