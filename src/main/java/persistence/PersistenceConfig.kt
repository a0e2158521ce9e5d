package persistence

/**
 * A batch file takes events until it holds maxBatchSize bytes or is older than recentDelayMs;
 * only files older than recentDelayMs are read for upload.
 */
data class PersistenceConfig(
    val maxBatchSize: Long = 4L * 1024 * 1024,
    val recentDelayMs: Long = 5000L
)
