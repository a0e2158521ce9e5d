package result

/**
 * Result of asking for a new pairing code: sent, the pairing to be started again, no more codes
 * allowed, or the request failed.
 */
sealed class RepositoryResult {
    object SuccessResult : RepositoryResult()
    object LoadingResult : RepositoryResult()
    object FailureResult : RepositoryResult()
    object ErrorResult : RepositoryResult()
}
