package network

/** The back end's error: its code (or the HTTP status) and message. */
data class NetworkError(val code: String? = null, val message: String? = null)
