/*
 * Shows pairing suggestions in a RecyclerView with a single row type. The list is read through
 * itemsProvider on every count and bind call, so rows reflect whatever the provider returns at
 * that moment. Each bound row gets a click listener built from its suggestion and holder.
 */
package pairing.infoselection

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytaxi.passengerapp.booking.R
import bookingbinding.ListItemPairingInfoSuggestionsBinding

class PairingInfoSuggestionsAdapter(
    private val itemsProvider: () -> List<PairingInfoSuggestion>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Count and bind both call the provider, so it must return the same list between them for
     * position to stay in range.
     */
    override fun getItemCount(): Int = itemsProvider().size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PairingInfoSuggestionViewHolder) {
            val item = itemsProvider()[position]
            holder.binding.item = item
            holder.binding.root.setOnClickListener(
                PairingInfoSuggestionClickListener(
                    suggestion = item, viewHolder = holder
                )
            )
            // Applies the new item now rather than on the next frame, so a recycled row does not
            // briefly show old data.
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater =
            parent.rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return when (viewType) {
            0 -> {
                PairingInfoSuggestionViewHolder(
                    DataBindingUtil.inflate<ListItemPairingInfoSuggestionsBinding>(
                        layoutInflater, R.layout.list_item_pairing_info_suggestions, parent, false
                    )
                )
            }

            else -> throw Exception("Unhandled view type : $viewType")
        }
    }

    /**
     * Every position is type 0, so the else branch above is reached only if this changes.
     */
    override fun getItemViewType(position: Int): Int = 0
}
