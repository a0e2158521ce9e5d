package pairing

import account.PairingCode

/**
 * The signed-in account as the pairing back end reports it; accountType 1 is personal, 2 and 3
 * are business.
 */
data class PairingAccount(
    val pairingCode: PairingCode,
    val accountType: Int? = null
)
