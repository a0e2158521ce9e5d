package app.ui.base

import androidx.annotation.ColorRes
import androidx.lifecycle.LiveData
import app.ui.model.AboutToolbarModel

/**
 * What a settings screen shows around its content: a loading flag, the toolbar and the
 * background colour.
 */
interface ToolbarViewModel {
    val isLoading: LiveData<Boolean>
    val toolbar: LiveData<AboutToolbarModel>

    @ColorRes
    fun backgroundColorRes(): Int
}
