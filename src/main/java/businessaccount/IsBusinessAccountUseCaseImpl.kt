/*
 * Reads the account type from AccountTypeProvider and compares it to 2 or 3. An error result or a
 * missing account counts as false.
 */
package businessaccount

import app.util.AccountTypeProvider
import app.result.Result

class IsBusinessAccountUseCaseImpl(
    val accountRepository: AccountTypeProvider
) : IsBusinessAccountUseCase {

    override suspend fun isBusinessAccount(): Boolean {
        // Each check fetches the account type itself. Type three is fetched only when type two
        // fails to match.
        return isBusinessAccountTypeTwo() || isBusinessAccountTypeThree()
    }

    override suspend fun isBusinessAccountTypeTwo(): Boolean {
        val account = accountRepository.getAccountType(false)
        return account is Result.ResultSuccess && account.data.account?.accountType == 2
    }

    override suspend fun isBusinessAccountTypeThree(): Boolean {
        val account = accountRepository.getAccountType(false)
        return account is Result.ResultSuccess && account.data.account?.accountType == 3
    }
}
