package cancellation.source

/**
 * Where the cancellation reasons that a reason list offers come from.
 */
interface CancellationReasonSource
