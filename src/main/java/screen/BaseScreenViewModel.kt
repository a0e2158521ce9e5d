package screen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import bus.EventBus
import data.DataRepository
import session.SessionStore
import source.BooleanSource

/**
 * Base of a screen with a primary and a secondary action (the voucher screen): it is shown and
 * hidden, and says whether its actions are offered. Closing, retrying and success are the
 * callbacks the screen was given.
 */
abstract class BaseScreenViewModel(
    application: Application,
    protected val sessionStore: SessionStore,
    protected val eventBus: EventBus,
    protected val repository: DataRepository,
    protected val onClose: () -> Unit,
    protected val onRetry: () -> Unit,
    protected val onSuccess: () -> Unit,
    protected val isEnabled: BooleanSource<Boolean>,
) : AndroidViewModel(application) {

    abstract fun isActionAvailable(): Boolean

    abstract fun onShown()

    abstract fun onPrimaryAction()

    abstract fun onSecondaryAction()

    abstract fun onHidden()
}
