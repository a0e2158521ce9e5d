package persistence

import batch.Batch

/**
 * Stored batches waiting for upload. A batch read by lockAndReadNext stays locked until it is
 * dropped (deleted) or released (kept for a later read).
 */
interface BatchStore {
    fun lockAndReadNext(): Batch?

    fun dropBatch(batchId: String)

    fun releaseBatch(batchId: String)
}
