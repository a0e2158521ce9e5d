package network

/** The outcome of a call to the back end. */
sealed class NetworkResult<out T> {
    data class Success<T>(val body: T?) : NetworkResult<T>()
    data class Error(val error: NetworkError) : NetworkResult<Nothing>()
}
