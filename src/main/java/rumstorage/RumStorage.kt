/*
 * Sets up file-backed storage for RUM events over two directories under the app's files dir. Its
 * serializer writes each event as JSON holding two keys, `context` and `event`. The context is
 * read from the provider each time an event is serialized, so a change of session or view shows up
 * in later events.
 */
package rumstorage

import android.content.Context
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.ExecutorService
import javax.inject.Provider
import persistence.FilePersistence
import persistence.PersistenceConfig
import persistence.PersistenceDefaults
import persistence.Serializer
import privacy.TrackingConsentProvider
import rumcontext.RumContext
import writer.EventWriter

/**
 * RUM events are persisted as files under the app's files directory, each stored with the RUM
 * context current when it is written.
 */
class RumStorage(
    context: Context,
    config: PersistenceConfig,
    dataPersistenceExecutorService: ExecutorService,
    trackingConsentProvider: TrackingConsentProvider,
    rumContextProvider: Provider<RumContext>
) : FilePersistence<Any>(
    File(context.filesDir, "dd-rum-pending-v1"),
    File(context.filesDir, "dd-rum-v1"),
    object : Serializer<Any> {
        /**
         * A single Gson instance, reused for every event this serializer writes.
         */
        private val gson = Gson()
        /**
         * Calls `get()` once per event, so each event gets the context current at the time it is
         * serialized, not the one from construction.
         */
        override fun serialize(model: Any): String =
            gson.toJson(mapOf("context" to rumContextProvider.get(), "event" to model))
    },
    dataPersistenceExecutorService,
    config,
    PersistenceDefaults.internalLogger,
    trackingConsentProvider
) {
    // Returns the writer from the inherited `writerProvider` instead of making a new one.
    override fun createEventMapper(): EventWriter<Any> {
        return writerProvider.getWriter()
    }
}
