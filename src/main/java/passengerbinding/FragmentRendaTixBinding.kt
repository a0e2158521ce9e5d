/*
 * Shows a RendaTixViewModel's live values in the toolbar, icon, address, name field and name
 * error, and sends edits of the name field back to the view model. Every update goes through
 * LiveData observers that are set up when viewModel is assigned, because the data-binding
 * overrides below do nothing.
 */
package passengerbinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import app.util.TextWatcherAdapter
import com.heytaxi.passengerapp.R
import rendatix.RendaTixViewModel

/**
 * Binding of layout fragment_confirm_favourite, the screen that names and saves a favourite.
 * Setting viewModel binds its values to the views for the lifecycle owner set before it; the name
 * field writes back to displayName.
 */
class FragmentRendaTixBinding(
    bindingComponent: Any?,
    root: View
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Each lookup throws at construction if the root lacks that id.
     */
    val toolbar: Toolbar = root.requireViewById(R.id.toolbar)
    val icon: ImageView = root.requireViewById(R.id.icon)
    val address: TextView = root.requireViewById(R.id.address)
    val nameInput: EditText = root.requireViewById(R.id.name_input)
    val nameError: TextView = root.requireViewById(R.id.name_error)

    var viewModel: RendaTixViewModel? = null
        set(value) {
            field = value
            // Without a lifecycle owner, or for a null model, only the reference is stored and
            // nothing is observed.
            val owner = lifecycleOwner ?: return
            value ?: return
            value.title.observe(owner) { toolbar.title = it }
            value.icon.observe(owner) { icon.setImageDrawable(it) }
            value.addressText.observe(owner) { address.text = it }
            // The equality check leaves the field's text and cursor alone when they already match,
            // and stops a loop with the text watcher below.
            value.displayName.observe(owner) { if (nameInput.text.toString() != it) nameInput.setText(it) }
            value.isCustom.observe(owner) { nameInput.isEnabled = it }
            value.errorMessage.observe(owner) { nameError.text = it }
            value.nameErrorVisible.observe(owner) { nameError.visibility = if (it) View.VISIBLE else View.GONE }
            nameInput.addTextChangedListener(object : TextWatcherAdapter() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Writes only a changed name, so the echo from the displayName observer above
                    // is not posted again.
                    if (value.displayName.value != s.toString()) value.displayName.value = s.toString()
                }
            })
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
