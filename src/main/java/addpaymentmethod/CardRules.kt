/*
 * Resolves a card's brand from its leading digits and implements the add-card checks on top of
 * that. The number's length and the CVC length both depend on the resolved brand. Luhn and expiry
 * failures give Invalid with no error list, while the other checks name an error. The address
 * check collects country and postal-code errors together, and execute returns the card stamped
 * with the repository's new id. AddressRepositoryImpl supplies the country's postal-code rule that
 * addCard receives.
 */
package addpaymentmethod

import app.result.Result
import com.belronex.core.data.model.payment.DomainCreditCardBrand
import payment.CreditCardPaymentMethod
import java.util.Locale
import org.threeten.bp.YearMonth

/** Tells the brand from the number's leading digits (IIN ranges). */
class CardBrandResolverImpl : CardBrandResolver {
    override fun resolve(cardNumber: String): DomainCreditCardBrand {
        val digits = cardNumber.filter { it.isDigit() }
        // Gives -1 when fewer digits than asked for can't form a number, e.g. an empty input, so
        // no range matches.
        fun prefix(n: Int) = digits.take(n).toIntOrNull() ?: -1
        // The first match wins in order; for example, 4111... gives VISA, 2221... gives
        // MASTERCARD, and 3782... gives AMEX.
        return when {
            digits.startsWith("4") -> DomainCreditCardBrand.VISA
            prefix(2) in 51..55 || prefix(4) in 2221..2720 -> DomainCreditCardBrand.MASTERCARD
            prefix(2) == 34 || prefix(2) == 37 -> DomainCreditCardBrand.AMEX
            prefix(3) in 300..305 || prefix(2) == 36 || prefix(2) == 38 -> DomainCreditCardBrand.DINERS
            prefix(4) == 6011 || prefix(2) == 65 || prefix(3) in 644..649 -> DomainCreditCardBrand.DISCOVER
            prefix(2) == 35 -> DomainCreditCardBrand.JCB
            else -> DomainCreditCardBrand.UNKNOWN
        }
    }
}

/**
 * A card's field checks (the number's length for its brand and its Luhn check digit, an expiry not
 * in the past, a CVC of 3 digits or 4 for AMEX), its billing address against the country's rules,
 * and adding it to the saved cards.
 */
class AddCardUseCaseImpl(
    private val brands: CardBrandResolver,
    private val repository: PaymentMethodsRepository,
    private val today: () -> YearMonth = { YearMonth.now() }
) : AddCardUseCase {

    private fun check(valid: Boolean, error: ValidationError = ValidationError.LENGTH_VALIDATION_ERROR) =
        if (valid) ValidationResult.Valid else ValidationResult.Invalid(listOf(error))

    override fun validateName(card: CreditCardPaymentMethod) = check(!card.name.isNullOrBlank())

    override fun validateCardNumber(card: CreditCardPaymentMethod): ValidationResult {
        val number = card.cardNumber.orEmpty()
        // The length is that of the raw string, compared with the resolved brand's numberLength.
        if (number.length != brands.resolve(number).numberLength) return ValidationResult.Invalid(listOf(ValidationError.LENGTH_VALIDATION_ERROR))
        // Luhn check: from the right, every second digit is doubled and 9 is taken off results
        // over 9. For 4242424242424242, each pair sums to 2 + 8, eight pairs give 80, and 80 % 10
        // == 0 passes.
        val sum = number.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum()
        return if (sum % 10 == 0) ValidationResult.Valid else ValidationResult.Invalid()
    }

    override fun validateExpiry(card: CreditCardPaymentMethod): ValidationResult {
        val month = card.expirationMonth ?: return ValidationResult.Invalid(listOf(ValidationError.LENGTH_VALIDATION_ERROR))
        val year = card.expirationYear ?: return ValidationResult.Invalid(listOf(ValidationError.LENGTH_VALIDATION_ERROR))
        // The month range is checked first, so YearMonth.of never receives a bad month; a card
        // expiring in the current month passes, since that month is not before today.
        return if (month in 1..12 && !YearMonth.of(year, month).isBefore(today())) ValidationResult.Valid else ValidationResult.Invalid()
    }

    override fun validateCvc(card: CreditCardPaymentMethod): ValidationResult {
        // AMEX needs 4 digits and any other brand, UNKNOWN included, needs 3.
        val length = if (brands.resolve(card.cardNumber.orEmpty()) == DomainCreditCardBrand.AMEX) 4 else 3
        return check(card.cvc.orEmpty().let { it.length == length && it.all(Char::isDigit) })
    }

    override suspend fun addCard(card: CreditCardPaymentMethod, address: AddressState): ValidationResult {
        val errors = mutableListOf<ValidationError>()
        // Both errors can be reported at once. With AddressState() the country is null, which
        // always gives COUNTRY_VALIDATION_ERROR, and the postal code then only needs to be
        // non-blank.
        if (address.country == null || card.address?.country != address.country) errors += ValidationError.COUNTRY_VALIDATION_ERROR
        if (address.hasPostalCode && !postalCodeValid(address.country, card.address?.postalCode.orEmpty())) errors += ValidationError.POSTAL_CODE_VALIDATION_ERROR
        return if (errors.isEmpty()) ValidationResult.Valid else ValidationResult.Invalid(errors)
    }

    override suspend fun execute(card: CreditCardPaymentMethod): Result<CreditCardPaymentMethod> =
        when (val result = repository.addPaymentMethod(card)) {
            is Result.ResultSuccess -> Result.ResultSuccess(card.copy(id = result.data))
            is Result.ResultError -> result
        }

    // Only uppercase letters match the CA and GB patterns, e.g. "SW1A 1AA" passes and "sw1a 1aa"
    // fails; US accepts 12345 or 12345-6789.
    private fun postalCodeValid(country: String?, code: String) = when (country) {
        Locale.US.country -> Regex("\\d{5}(-?\\d{4})?").matches(code)
        Locale.CANADA.country -> Regex("[A-Z]\\d[A-Z] ?\\d[A-Z]\\d").matches(code)
        Locale.UK.country -> Regex("[A-Z]{1,2}\\d[A-Z\\d]? ?\\d[A-Z]{2}").matches(code)
        else -> code.isNotBlank()
    }
}

/** Which countries' addresses have postal codes: all but those that use none. */
class AddressRepositoryImpl : AddressRepository {
    /**
     * The country code is kept as given, and hasPostalCode is false only for codes in the set.
     */
    override suspend fun getAddress(locale: Locale) = AddressState(locale.country, locale.country !in WITHOUT_POSTAL_CODE)

    override suspend fun hasPostalCode(locale: Locale) = getAddress(locale)

    private companion object {
        val WITHOUT_POSTAL_CODE = setOf("AE", "AG", "AO", "BF", "BJ", "BS", "BZ", "CW", "FJ", "GH", "HK", "IE", "JM", "KE", "QA", "UG", "ZW")
    }
}
