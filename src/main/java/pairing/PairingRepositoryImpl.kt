package pairing

import app.result.Result
import errors.AccountsError
import geo.GeoPoint
import network.NetworkResult
import network.ServiceProvider
import result.RepositoryResult

/**
 * The pairing calls of the back end. A code check or resend answers: accepted, the pairing ended
 * on the driver's side (410: start again), refused (a wrong code, or no more codes to send), or a
 * failed request.
 */
class PairingRepositoryImpl(private val api: ServiceProvider<PairingApi>) : PairingRepository {

    override suspend fun currentAccount(): Result<PairingAccount> =
        when (val result = api.safeCall { api.service.getAccount() }) {
            is NetworkResult.Success -> result.body?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("No account"))
            is NetworkResult.Error -> Result.ResultError(AccountsError(result.error.message, result.error.code))
        }

    override suspend fun resendCode(pairingIntentId: String?): RepositoryResult =
        answer(pairingIntentId) { api.safeCall { api.service.resendCode(it) } }

    override suspend fun validateCode(pairingIntentId: String?, code: String): RepositoryResult =
        answer(pairingIntentId) { api.safeCall { api.service.validateCode(it, PairingCodeRequest(code)) } }

    private suspend fun answer(pairingIntentId: String?, call: suspend (String) -> NetworkResult<*>): RepositoryResult {
        pairingIntentId ?: return RepositoryResult.ErrorResult
        return when (val result = call(pairingIntentId)) {
            is NetworkResult.Success -> RepositoryResult.SuccessResult
            is NetworkResult.Error -> when (result.error.code) {
                "PAIRING-ENDED" -> RepositoryResult.LoadingResult
                "PAIRING-CODE-INVALID", "PAIRING-RESEND-LIMIT" -> RepositoryResult.FailureResult
                else -> RepositoryResult.ErrorResult
            }
        }
    }
}

/**
 * Searches the taxis near the pickup ([near]) by the registration or the driver's name typed in: a
 * query the back end refuses is an error shown inline, a failed request a dialog.
 */
class PairingSearchUseCaseImpl(
    private val api: ServiceProvider<PairingApi>,
    private val near: suspend () -> GeoPoint?
) : PairingSearchUseCase {

    override suspend fun invoke(query: String): SearchResult {
        val point = near()
        return when (val result = api.safeCall { api.service.searchTaxis(query, point?.latitude, point?.longitude) }) {
            is NetworkResult.Success -> SearchResult.Success(result.body?.pairingInfos.orEmpty())
            is NetworkResult.Error -> if (result.error.code == "PAIRING-QUERY") SearchResult.Error else SearchResult.Failed
        }
    }
}

/**
 * Starts pairing with the chosen taxi: the back end opens a pairing intent and sends its code to
 * the driver. A taxi that paired with someone else meanwhile is a cancelled pairing.
 */
class ConfirmPairingUseCaseImpl(private val api: ServiceProvider<PairingApi>) : ConfirmPairingUseCase {

    override suspend fun invoke(bookingReferenceId: String, fleetId: String): ConfirmPairingResult =
        when (val result = api.safeCall { api.service.createIntent(PairingIntentRequest(bookingReferenceId, fleetId)) }) {
            is NetworkResult.Success -> result.body?.pairingIntentId?.let { ConfirmPairingResult.Confirmed(PairingConfirmation(it)) }
                ?: ConfirmPairingResult.Failed
            is NetworkResult.Error -> if (result.error.code == "PAIRING-TAKEN") ConfirmPairingResult.Cancelled else ConfirmPairingResult.Failed
        }
}
