package pairing

import app.result.Result
import result.RepositoryResult

/**
 * The current account's pairing state.
 */
interface PairingRepository {
    suspend fun currentAccount(): Result<PairingAccount>

    suspend fun getAccount(): Result<PairingAccount> = currentAccount()

    /** Sends the pairing code of the given pairing intent again. */
    suspend fun resendCode(pairingIntentId: String?): RepositoryResult
}
