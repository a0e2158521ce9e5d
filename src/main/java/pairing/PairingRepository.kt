package pairing

import app.result.Result

/**
 * The current account's pairing state.
 */
interface PairingRepository {
    suspend fun currentAccount(): Result<PairingAccount>

    suspend fun getAccount(): Result<PairingAccount> = currentAccount()
}
