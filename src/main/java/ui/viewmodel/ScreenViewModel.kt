/*
 * Subclass of BaseScreenViewModel that passes its dependencies and callbacks straight to the base
 * constructor and overrides only its hooks. It always reports the action as available, and its
 * show and hide hooks do nothing. The primary and secondary actions each send one analytics event
 * through trackAsync. Those events go to the tracker, which is typed as a ConfigRepository and is
 * the only field this class adds.
 */
package ui.viewmodel

import android.app.Application
import app.ui.util.trackAsync
import bus.EventBus
import config.ConfigRepository
import data.DataRepository
import events.PrimaryActionEvent
import events.SecondaryActionEvent
import screen.BaseScreenViewModel
import session.SessionStore
import source.BooleanSource

class ScreenViewModel(
    application: Application,
    val tracker: ConfigRepository,
    sessionStore: SessionStore,
    eventBus: EventBus,
    repository: DataRepository,
    onClose: () -> Unit,
    onRetry: () -> Unit,
    onSuccess: () -> Unit,
    isEnabled: BooleanSource<Boolean>,
) : BaseScreenViewModel(
    application = application,
    sessionStore = sessionStore,
    eventBus = eventBus,
    repository = repository,
    onClose = onClose,
    onRetry = onRetry,
    onSuccess = onSuccess,
    isEnabled = isEnabled,
) {
    /**
     * Returns true whatever the session or the isEnabled source holds.
     */
    override fun isActionAvailable(): Boolean {
        return true
    }

    override fun onShown() {
    }

    override fun onPrimaryAction() {
        trackAsync(
            tracker = tracker,
            eventId = PrimaryActionEvent,
        )
    }

    /**
     * Mirrors onPrimaryAction; only the event id passed to trackAsync differs.
     */
    override fun onSecondaryAction() {
        trackAsync(
            tracker = tracker,
            eventId = SecondaryActionEvent,
        )
    }

    override fun onHidden() {
    }
}
