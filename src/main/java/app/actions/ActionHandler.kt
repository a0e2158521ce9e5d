package app.actions

import analytics.events.UrlEvent

/**
 * A feedback action, as the page the screen should open for it.
 */
interface ActionHandler {
    fun toModel(): UrlEvent
}
