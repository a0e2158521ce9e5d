package app.ui.util

import androidx.lifecycle.LiveData

/**
 * Represents four boolean states of a UI component.
 */
interface BooleanLiveDataSource {

    /**
     * The state if the appropriate UI component is loading data.
     */
    val loading: LiveData<Boolean>

    /**
     * The state if the appropriate UI component is enabled and can be interacted with.
     */
    val enabled: LiveData<Boolean>

    /**
     * The state if the appropriate UI component is visible.
     */
    val visible: LiveData<Boolean>

    /**
     * The state if the appropriate UI component is expanded.
     */
    val expanded: LiveData<Boolean>
}
