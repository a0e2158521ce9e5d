/*
 * Holds the pairing code screen's views, found once when the binding is built; no data binding
 * variables or expressions exist, so callers set text and listeners on these views directly.
 */
package bookingbinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.heytaxi.passengerapp.booking.R

/**
 * Binding of layout fragment_pairing_code_validation: the toolbar (close, resend), the driver's
 * picture, name and vehicle, the code field with its error, and the submit button.
 */
class FragmentPairingCodeValidationBinding(
    bindingComponent: Any?,
    root: View
) : databinding.PairingCodeValidationBinding(bindingComponent, root) {

    /**
     * requireViewById throws when the inflated layout lacks the id, so a layout that drops one of
     * these views fails at construction rather than later.
     */
    @JvmField val driverImage: ImageView = root.requireViewById(R.id.driver_image)
    @JvmField val driverName: TextView = root.requireViewById(R.id.driver_name)
    @JvmField val vehicleDescription: TextView = root.requireViewById(R.id.vehicle_description)
    @JvmField val pairingCode: EditText = root.requireViewById(R.id.pairing_code)
    @JvmField val pairingError: TextView = root.requireViewById(R.id.pairing_error)
    @JvmField val submitButton: Button = root.requireViewById(R.id.submit_button)

    /**
     * Returns false for every variable id, because this binding takes no variables.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
