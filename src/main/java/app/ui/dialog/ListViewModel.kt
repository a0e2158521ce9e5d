/*
 * Base view model holding an action list. Subclasses supply buildItems, refreshItems posts the
 * result into items, and dismissal runs the onDismiss callback given to the constructor.
 */
package app.ui.dialog

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.model.BaseActionModel
import app.ui.util.StatusViewModel

abstract class ListViewModel(
    application: Application,
    val onDismiss: () -> Unit,
) : StatusViewModel(application) {

    val items = MutableLiveData<List<BaseActionModel>>()

    abstract fun buildItems(): List<BaseActionModel>

    override fun requestDismiss() {
        onDismiss.invoke()
    }

    open fun refreshItems() {
        items.postValue(buildItems())
    }
}
