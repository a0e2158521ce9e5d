package booking

import app.account.Account

/**
 * The bookings of the signed-in passenger.
 */
interface BookingRepository {
    /** Sets the account new bookings are made on; null leaves the choice to the back end's default. */
    fun setAccount(account: Account?)
}
