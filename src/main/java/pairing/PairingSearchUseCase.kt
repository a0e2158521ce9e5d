package pairing

/**
 * Searches the rides the passenger can pair with by the code or plate typed in.
 */
interface PairingSearchUseCase {
    suspend operator fun invoke(query: String): SearchResult
}
