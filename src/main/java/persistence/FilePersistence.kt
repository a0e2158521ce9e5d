/*
 * Each write is queued on the executor, which then reads consent, picks a directory and appends
 * one serialized line to the current file while holding this instance's monitor. The read, drop
 * and release methods hold the same monitor and share lockedFiles. A batch that has been handed
 * out stays unavailable until dropBatch or releaseBatch is called with its id.
 */
package persistence

import batch.Batch
import java.io.File
import java.util.concurrent.ExecutorService
import logging.Logger2
import privacy.TrackingConsent
import privacy.TrackingConsentProvider
import writer.EventWriter

/**
 * Stores events as lines in batch files: under [directory] when consent is granted, under
 * [pendingDirectory] while it is pending, nowhere when it is not granted. Writes run on
 * [executorService]. Batches are read from [directory] as a JSON array of the stored lines.
 */
abstract class FilePersistence<T>(
    private val pendingDirectory: File,
    private val directory: File,
    private val serializer: Serializer<T>,
    private val executorService: ExecutorService,
    private val config: PersistenceConfig,
    private val logger: Logger2,
    private val trackingConsentProvider: TrackingConsentProvider
) : FeatureStorage {

    /**
     * Names of files handed out by lockAndReadNext and not yet dropped or released.
     */
    private val lockedFiles = mutableSetOf<String>()

    private val writer = object : EventWriter<T> {
        override fun write(element: T) {
            executorService.execute {
                val target = when (trackingConsentProvider.getConsent()) {
                    TrackingConsent.GRANTED -> directory
                    TrackingConsent.PENDING -> pendingDirectory
                    // Consent is read when the write runs, not when it is queued; in this case the
                    // event is discarded.
                    TrackingConsent.NOT_GRANTED -> return@execute
                }
                try {
                    synchronized(this@FilePersistence) {
                        currentFile(target).appendText(serializer.serialize(element) + "\n")
                    }
                } catch (e: Exception) {
                    logger.error("Unable to write event to ${target.path}", e)
                }
            }
        }
    }

    protected val writerProvider = WriterProvider { writer }

    abstract override fun createEventMapper(): EventWriter<T>

    private fun currentFile(target: File): File {
        target.mkdirs()
        val now = System.currentTimeMillis()
        val last = target.listFiles()?.maxByOrNull { it.name.toLongOrNull() ?: 0L }
        val lastTime = last?.name?.toLongOrNull()
        // With the defaults, if the newest file is named 1000 and now is 4000, then 3000 ms is
        // under 5000, so that file is reused while it is below 4 MiB; at now 6000 a new file named
        // 6000 is started.
        return if (last != null && lastTime != null && now - lastTime < config.recentDelayMs &&
            last.length() < config.maxBatchSize
        ) {
            last
        } else {
            File(target, now.toString())
        }
    }

    @Synchronized
    override fun lockAndReadNext(): Batch? {
        val now = System.currentTimeMillis()
        // Only files whose name time is at least recentDelayMs old are read, which is the same
        // bound that stops currentFile writing to them; names that do not parse as numbers count
        // as 0, so they qualify at once.
        val file = directory.listFiles()
            ?.filter { it.name !in lockedFiles && now - (it.name.toLongOrNull() ?: 0L) >= config.recentDelayMs }
            ?.minByOrNull { it.name }
            ?: return null
        lockedFiles.add(file.name)
        // The non-empty lines are joined into a JSON array, so lines a and b give [a,b] and an
        // empty file gives [].
        val data = file.readLines().filter { it.isNotEmpty() }.joinToString(",", "[", "]")
        return Batch(file.name, data.toByteArray())
    }

    @Synchronized
    override fun dropBatch(batchId: String) {
        File(directory, batchId).delete()
        lockedFiles.remove(batchId)
    }

    @Synchronized
    override fun releaseBatch(batchId: String) {
        lockedFiles.remove(batchId)
    }
}
