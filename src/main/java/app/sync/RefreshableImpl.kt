/*
 * Implements Refreshable by passing each call straight to ConfigRefresher and returning its
 * Outcome unchanged.
 */
package app.sync

import app.config.ConfigRefresher
import app.result.Outcome

class RefreshableImpl(
    private val refresher: ConfigRefresher
) : Refreshable {

    override suspend fun refresh(): Outcome =
        refresher.refresh()
}
