package nm

/**
 * The contract every view of the app shares; it declares nothing of its own yet.
 */
interface BaseContract
