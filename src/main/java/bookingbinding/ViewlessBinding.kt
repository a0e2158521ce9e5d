package bookingbinding

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * A binding of a layout that the data binding mapper names but whose screen binds no views: it
 * holds the root and binds nothing.
 */
abstract class ViewlessBinding(bindingComponent: Any?, root: View) : ViewDataBinding(bindingComponent, root, 0) {

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
