/*
 * Passes each fare action unchanged to a store and returns the Outcome that the store's emit
 * produces.
 */
package app.mvi

import app.result.Outcome
import model.FareInfo
import store.Store

/**
 * Emits every received value into [eventSink].
 */
internal class ActionSender(private val eventSink: Store<FareInfo>) :
    ActionHandler<FareInfo> {
    override suspend fun handle(action: FareInfo): Outcome =
        eventSink.emit(action)
}
