package app.storage

import serialization.Serializer
import persistence.FileEventStore
import factory.ModelFactory
import rum.RumContext
import java.io.File
import events.ViewEvent

/**
 * Event store that also keeps the latest matching event in its own "last_view_event" file.
 */
internal class LastViewEventStore(
    file: File,
    serializer: Serializer,
    modelFactory: ModelFactory<RumContext>,
    name: CharSequence
) : FileEventStore(serializer, modelFactory, name) {

    init {
        file.mkdirs()
    }

    val lastViewEventFile = File(file, "last_view_event")

    override fun save(bytes: ByteArray, model: Any?) {
        // Throws ClassCastException for a model that is not a RumContext.
        model as RumContext
        super.save(bytes, model)
        // Only view events overwrite the file; other events go to the parent store alone.
        if (model.event is ViewEvent) {
            if (!lastViewEventFile.exists()) lastViewEventFile.createNewFile()
            write(lastViewEventFile, bytes, false)
        }
    }
}
