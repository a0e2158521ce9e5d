package app.ui.util

import androidx.lifecycle.d0_2

/**
 * Represents four boolean states of a UI component.
 */
internal interface BooleanLiveDataSource {

    /**
     * The state if the appropriate UI component is loading data.
     */
    fun loading(): d0_2<Boolean>

    /**
     * The state if the appropriate UI component is enabled and can be interacted with.
     */
    fun enabled(): d0_2<Boolean>

    /**
     * The state if the appropriate UI component is visible.
     */
    fun visible(): d0_2<Boolean>

    /**
     * The state if the appropriate UI component is expanded.
     */
    fun expanded(): d0_2<Boolean>
}
