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

    /** Checks the code the passenger typed against the given pairing intent's. */
    suspend fun validateCode(pairingIntentId: String?, code: String): RepositoryResult
}
