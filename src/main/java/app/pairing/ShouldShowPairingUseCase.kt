/*
 * Decides whether the pairing prompt should be shown, as a loader that always succeeds with that
 * decision. The enabled flag comes first. After that, the current account's pairing code decides,
 * and the required flag is read only when the email was not found.
 */
package app.pairing

import account.PairingCode
import app.result.Result
import app.result.Result.ResultError
import app.result.Result.ResultSuccess
import flags.BooleanSource
import pairing.PairingRepository
import suspend.storage.Loader

class ShouldShowPairingUseCase(
    val pairingEnabledFlag: BooleanSource<Boolean>,
    val pairingRepository: PairingRepository,
    val pairingRequiredFlag: BooleanSource<Boolean>
) : Loader<Boolean> {
    override suspend fun load(): Result<Boolean> {
        // Fetch canShow as the results of the function
        val canShow = canShow()
        // canShow turns a repository error into false, so this never returns ResultError.
        return ResultSuccess(canShow)
    }

    suspend fun canShow(): Boolean {
        if (!pairingEnabledFlag.get()) {
            return false
        }
        return when (val account = pairingRepository.currentAccount()) {
            is ResultSuccess -> {
                when (account.data.pairingCode) {
                    PairingCode.SUCCESS -> false
                    PairingCode.ACCOUNT_NOT_ELIGIBLE -> true
                    PairingCode.EMAIL_NOT_FOUND -> !pairingRequiredFlag.get()
                }
            }

            is ResultError -> false
        }
    }
}
