package uploader

/**
 * Sends one batch's bytes to the intake and reports how it went.
 */
interface BatchUploader {
    fun upload(data: ByteArray): UploadStatus
}
