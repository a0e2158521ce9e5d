package persistence

import writer.EventWriter

/**
 * A feature's stored events: written through the writer it hands out, read back as batches.
 */
interface FeatureStorage : BatchStore {
    fun createEventMapper(): EventWriter<*>
}
