package app.tips.repository

import amount.DomainAmount
import amount.DomainAmountType
import app.amount.AmountConverter
import app.result.Outcome
import app.result.Result
import app.tips.model.TipAmount
import app.tips.usecase.TipValuesUseCase
import errors.AccountsError
import mappers.toAccountsError
import network.NetworkResult
import network.ServiceProvider
import retrofit2.Response

/**
 * The default tip and the tip choices through the back end's tips calls; the default tip is kept
 * after the first load until a forced refresh or a change.
 */
class TipRepositoryImpl(private val api: ServiceProvider<TipsApi>) : TipRepository, TipValuesUseCase {

    private var tip: TipAmount? = null

    override suspend fun fetchTip(forceRefresh: Boolean): Result<TipAmount> {
        tip?.takeIf { !forceRefresh }?.let { return Result.ResultSuccess(it) }
        return load { api.service.getDefaultTip() }.also { if (it is Result.ResultSuccess) tip = it.data }
    }

    override suspend fun invoke(): Result<List<TipAmount>> = load { api.service.getTipOptions() }

    /** Sets the default tip to an amount of [type]: money (CURRENCY) or a share of the fare (PERCENTAGE). */
    fun setter(type: DomainAmountType): AmountConverter = object : AmountConverter {
        override suspend fun apply(amount: Double): Outcome =
            when (val result = load { api.service.setDefaultTip(TipAmount(DomainAmount(type, amount))) }) {
                is Result.ResultSuccess -> Outcome.OutcomeIdle.also { tip = result.data }
                is Result.ResultError -> Outcome.OutcomeError(result.error)
            }
    }

    private suspend fun <T> load(call: suspend () -> Response<T>): Result<T> = when (val result = api.safeCall(call)) {
        is NetworkResult.Success -> result.body?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("The back end sent nothing"))
        is NetworkResult.Error -> Result.ResultError(result.error.toAccountsError())
    }
}
