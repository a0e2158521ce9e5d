/*
 * Binds one search result row by hand: assigning item writes its texts and visibility flags
 * straight to the views found in the constructor, while the data binding hooks stay no-ops.
 */
package bookingbinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.ui.util.PropertyState
import com.heytaxi.passengerapp.booking.R
import pairing.infoselection.PairingInfoSuggestion

/**
 * Binding of layout list_item_pairing_info_suggestions, one pairing search result. Setting item
 * shows its description and each visible vehicle or driver detail, marks the row selected and
 * shows or hides the separator.
 */
class ListItemPairingInfoSuggestionsBinding(
    bindingComponent: Any?,
    root: View
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * These are looked up with requireViewById, so a missing id fails when the row binding is
     * created rather than on the first bind.
     */
    val description: TextView = root.requireViewById(R.id.description)
    val registration: TextView = root.requireViewById(R.id.registration)
    val driver: TextView = root.requireViewById(R.id.driver)
    val make: TextView = root.requireViewById(R.id.make)
    val colour: TextView = root.requireViewById(R.id.colour)
    val separator: View = root.requireViewById(R.id.separator)

    /**
     * A null item is stored, but the setter returns before touching the views, so they keep
     * showing the previous suggestion.
     */
    var item: PairingInfoSuggestion? = null
        set(value) {
            field = value
            value ?: return
            description.text = value.description
            bindProperty(registration, value.pairingProperties.registration)
            bindProperty(driver, value.pairingProperties.driver)
            bindProperty(make, value.pairingProperties.make)
            bindProperty(colour, value.pairingProperties.colour)
            root.isSelected = value.isSelected
            // GONE rather than INVISIBLE, so a row without a separator takes no space for it.
            separator.visibility = if (value.showSeparator) View.VISIBLE else View.GONE
        }

    /**
     * The text is written even when the property is hidden; only canShowProperty decides between
     * VISIBLE and GONE, so a hidden detail takes no space.
     */
    private fun bindProperty(view: TextView, property: PropertyState<String>) {
        view.text = property.property
        view.visibility = if (property.canShowProperty) View.VISIBLE else View.GONE
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
