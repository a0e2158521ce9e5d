package cancellation.source

import app.result.Result
import cancellation.CancellationReason

/**
 * Where the cancellation reasons that a reason list offers come from.
 */
interface CancellationReasonSource {
    /** The reasons offered, the free-text one ([CancellationReason.Category.OTHER]) among them. */
    suspend fun getReasons(): Result<List<CancellationReason>>
}
