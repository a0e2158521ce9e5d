/*
 * A fun interface that supplies an EventWriter, so a lambda can implement it, as FilePersistence
 * does.
 */
package persistence

import writer.EventWriter

fun interface WriterProvider<T> {
    fun getWriter(): EventWriter<T>
}
