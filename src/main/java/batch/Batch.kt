package batch

/**
 * A locked batch read from a BatchStore: its id, used to drop or release it, and its bytes.
 */
class Batch(val id: String, val data: ByteArray)
