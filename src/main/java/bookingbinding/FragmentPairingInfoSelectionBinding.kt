/*
 * Gives direct access to the pairing search screen's views, looked up once at construction; with
 * zero observed fields and every binding hook a no-op, nothing updates these views on its own.
 */
package bookingbinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.heytaxi.passengerapp.booking.R

/**
 * Binding of layout fragment_pairing_info_selection: the search field and button, the inline
 * error, the empty state and the list of taxis found.
 */
class FragmentPairingInfoSelectionBinding(
    bindingComponent: Any?,
    root: View
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * requireViewById fails fast at construction when the layout lacks one of these ids.
     */
    @JvmField val searchQuery: EditText = root.requireViewById(R.id.search_query)
    @JvmField val searchButton: Button = root.requireViewById(R.id.search_button)
    @JvmField val searchError: TextView = root.requireViewById(R.id.search_error)
    @JvmField val emptyState: TextView = root.requireViewById(R.id.empty_state)
    @JvmField val suggestions: RecyclerView = root.requireViewById(R.id.suggestions)

    /**
     * Returning false for every variable id tells callers that this layout declares no binding
     * variables.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
