/*
 * Stores crash events as files under the app's private files directory. It reuses the generic file
 * persistence with an event serializer, an executor for disk work, the persistence config and the
 * tracking-consent provider.
 */
package app.crash

import android.content.Context
import log.CrashEvent
import log.EventSerializer
import persistence.FilePersistence
import persistence.PersistenceConfig
import persistence.PersistenceDefaults
import privacy.TrackingConsentProvider
import writer.EventWriter
import java.io.File
import java.util.concurrent.ExecutorService

class CrashReportPersistence(
    context: Context,
    config: PersistenceConfig,
    dataPersistenceExecutorService: ExecutorService,
    trackingConsentProvider: TrackingConsentProvider
) : FilePersistence<CrashEvent>(
    File(context.filesDir, "dd-crash-pending-v1"),
    File(context.filesDir, "dd-crash-v1"),
    EventSerializer(),
    dataPersistenceExecutorService,
    config,
    PersistenceDefaults.internalLogger,
    trackingConsentProvider
) {
    /**
     * Exposes the writer from the base class's writer provider; CrashFeature passes it to the
     * crash handler.
     */
    override fun createEventMapper(): EventWriter<CrashEvent> {
        return writerProvider.getWriter()
    }
}
