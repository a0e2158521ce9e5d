package analytics

import cancellation.CancellationReason

/**
 * The submitted cancellation reason as the reason screens track it.
 */
typealias ReasonEvent = CancellationReason

typealias ReasonType = CancellationReason.Category
