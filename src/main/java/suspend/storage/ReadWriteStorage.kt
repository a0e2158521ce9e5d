/*
 * Combines Loader and Saver for one value type.
 */
package suspend.storage

interface ReadWriteStorage<T> : Loader<T>, Saver<T>
