package persistence

import factory.ModelFactory
import java.io.File

/**
 * Stores serialized events in files: [save] appends one event's bytes, as a line, to the store's
 * file, whose path is [name].
 */
open class FileEventStore(
    protected val serializer: Serializer<Any>,
    protected val modelFactory: ModelFactory<*>,
    protected val name: CharSequence,
) {
    open fun save(bytes: ByteArray, model: Any?) {
        write(File(name.toString()), bytes + '\n'.code.toByte(), true)
    }

    /** Writes [bytes] to [file], after what it holds when [append] is set, in its place otherwise. */
    fun write(file: File, bytes: ByteArray, append: Boolean) {
        if (append) file.appendBytes(bytes) else file.writeBytes(bytes)
    }
}
