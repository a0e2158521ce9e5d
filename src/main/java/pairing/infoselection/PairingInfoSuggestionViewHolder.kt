/*
 * Holds the data-binding object for one pairing suggestion row.
 */
package pairing.infoselection

import androidx.recyclerview.widget.RecyclerView
import bookingbinding.ListItemPairingInfoSuggestionsBinding

class PairingInfoSuggestionViewHolder(val binding: ListItemPairingInfoSuggestionsBinding) :
    RecyclerView.ViewHolder(binding.root)
