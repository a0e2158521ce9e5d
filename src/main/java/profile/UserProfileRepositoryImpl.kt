package profile

import app.result.Outcome
import app.result.Result
import errors.AccountsError
import mappers.toAccountsError
import network.NetworkResult
import network.ServiceProvider

/**
 * The profile from the back end, kept after the first load until a forced refresh or a save.
 */
class UserProfileRepositoryImpl(private val api: ServiceProvider<ProfileApi>) : UserProfileRepository {

    private var profile: UserProfile? = null

    override suspend fun getUserProfile(forceRefresh: Boolean): Result<UserProfile> {
        profile?.takeIf { !forceRefresh }?.let { return Result.ResultSuccess(it) }
        return keep(api.safeCall { api.service.getProfile() })
    }

    override suspend fun saveNames(profile: UserProfile): Outcome = saveProfile { saveNames(profile.personal) }

    /** Runs a call that changes the profile (names, e-mail, language) and keeps the profile it answers with. */
    suspend fun saveProfile(call: suspend ProfileApi.() -> retrofit2.Response<UserProfile>): Outcome =
        when (val result = keep(api.safeCall { api.service.call() })) {
            is Result.ResultSuccess -> Outcome.OutcomeIdle
            is Result.ResultError -> Outcome.OutcomeError(result.error)
        }

    private fun keep(result: NetworkResult<UserProfile>): Result<UserProfile> = when (result) {
        is NetworkResult.Success -> result.body?.let { profile = it; Result.ResultSuccess(it) }
            ?: Result.ResultError(AccountsError("The back end sent no profile"))
        is NetworkResult.Error -> Result.ResultError(result.error.toAccountsError())
    }
}
