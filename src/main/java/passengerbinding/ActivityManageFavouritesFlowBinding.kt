package passengerbinding

import android.view.View
import androidx.databinding.ViewDataBinding
import app.favourites.flow.ManageFavouritesMapViewModel

/**
 * Binding of layout activity_manage_favourites_flow: it holds only the flow's nav host
 * and shows nothing of the view model.
 */
class ActivityManageFavouritesFlowBinding(
    bindingComponent: Any?,
    root: View
) : ViewDataBinding(bindingComponent, root, 0) {

    var viewModel: ManageFavouritesMapViewModel? = null

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
