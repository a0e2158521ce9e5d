package app.ui.util

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import app.di2.BaseLoader
import app.di2.DialogConfig
import app.di2.DialogEvent
import app.di2.FeedbackDisplay
import app.di2.Status
import app.event.Event

/**
 * General-purpose ViewModel that exposes the loading status of a screen ui.
 * Also exposes pre-made events for dialogs or feedback.
 */
open class StatusViewModel(application: Application) : AndroidViewModel(application), HasLoadingStatus {

    override val expanded: MutableLiveData<Boolean> = MutableLiveData()
    override val loading: MutableLiveData<Boolean> = MutableLiveData()
    override val enabled: MutableLiveData<Boolean> = MutableLiveData()
    override val visible: MutableLiveData<Boolean> = MutableLiveData()

	/**
	 * Codes: 0 expanded, 1 loading, 2 enabled, 3 visible. Exactly one flag becomes true, and any
	 * other value sets all four to false. postValue allows calls from any thread, but observers
	 * see the change later, on the main thread.
	 */
	fun setStatus(status: Int) {
		expanded.postValue(status == 0)
		enabled.postValue(status == 2)
		loading.postValue(status == 1)
		visible.postValue(status == 3)
	}

    /**
     * Three separate streams, so up to three dialogs can be observed independently.
     */
    var dialogEvent: MutableLiveData<Event<DialogEvent>> = MutableLiveData()
    var secondaryDialogEvent: MutableLiveData<Event<DialogEvent>> = MutableLiveData()
    var tertiaryDialogEvent: MutableLiveData<Event<DialogEvent>> = MutableLiveData()

    var feedbackEvent: MutableLiveData<Event<FeedbackDisplay>> = MutableLiveData()

    var loaderEvent: MutableLiveData<Event<BaseLoader>> = MutableLiveData()

    var bannerEvent: MutableLiveData<Event<DialogConfig>> = MutableLiveData()

    val status: MutableLiveData<Status> = MutableLiveData()

    /**
     * Navigation that a fragment of this view model performs, e.g. to the confirmation step of a
     * favourite flow.
     */
    val navigationEvent: MutableLiveData<Event<NavDirections>> = MutableLiveData()

    /**
     * Called when the screen asks to be closed; subclasses decide what closing means.
     */
    open fun requestDismiss() {
        // left empty on purpose
    }

    /**
     * Called to start or restart the UI.
     */
    open fun refresh() {
        // left empty on purpose
    }

    /**
     * No-op hook for subclasses to override.
     */
    open fun clear() {
        // left empty on purpose
    }
}
