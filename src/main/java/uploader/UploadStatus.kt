package uploader

import loggers.LogTag

enum class UploadStatus {
    SUCCESS,
    NETWORK_ERROR,
    HTTP_REDIRECTION,
    HTTP_CLIENT_ERROR,
    HTTP_SERVER_ERROR,
    UNKNOWN_ERROR;

    /**
     * Logs the outcome of uploading byteSize bytes through the uploader named in context.
     */
    fun logStatus(context: String, byteSize: Int) {
        val message = "Batch [$byteSize bytes] ($context)"
        if (this == SUCCESS) {
            LogTag.sdkLogger.info("$message sent successfully.")
        } else {
            LogTag.sdkLogger.error("$message failed: $name.")
        }
    }
}
