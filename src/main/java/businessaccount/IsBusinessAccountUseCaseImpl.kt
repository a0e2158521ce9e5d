package businessaccount

import pairing.PairingRepository
import app.result.Result

class IsBusinessAccountUseCaseImpl(
    val accountRepository: PairingRepository
) : IsBusinessAccountUseCase {

    override suspend fun isBusinessAccount(): Boolean {
        // Each check loads the account again, so this may load it twice.
        return isBusinessAccountTypeTwo() || isBusinessAccountTypeThree()
    }

    override suspend fun isBusinessAccountTypeTwo(): Boolean {
        val account = accountRepository.getAccount()
        // A failed account load gives false, never an error.
        return account is Result.ResultSuccess && account.data.accountType == 2
    }

    override suspend fun isBusinessAccountTypeThree(): Boolean {
        val account = accountRepository.getAccount()
        return account is Result.ResultSuccess && account.data.accountType == 3
    }
}
