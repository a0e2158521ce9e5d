package booking

import app.result.Result

/** The back end's ETA for a pickup point: the minutes the nearest driver needs (FetchEtaCoroutine). */
interface PickupEtaSource {
    suspend fun fetchEta(latitude: Double, longitude: Double): Result<Int>
}

/** Whether the operator serves a pickup point (FetchCoverageCoroutine). */
interface CoverageSource {
    suspend fun checkCoverage(latitude: Double, longitude: Double): Result<Boolean>
}
