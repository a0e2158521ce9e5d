package app.flightnumber

import app.result.Result
import errors.AccountsError

/**
 * A flight number is the airline's code (two characters, letters or a letter and a digit, or three
 * letters) and one to four digits, with an optional letter after them: "LH903", "U2 8011", "BAW12A".
 */
class FlightNumberValidator : GetValidatedFlightNumberUseCase {
    override fun validate(flightNumber: String?): Result<String> {
        val number = flightNumber?.trim().orEmpty()
        return if (FORMAT.matches(number)) Result.ResultSuccess(number) else Result.ResultError(AccountsError("Not a flight number: $number"))
    }

    private companion object {
        val FORMAT = Regex("(?:[A-Z]{2,3}|[A-Z][0-9]|[0-9][A-Z]) ?[0-9]{1,4}[A-Z]?")
    }
}
