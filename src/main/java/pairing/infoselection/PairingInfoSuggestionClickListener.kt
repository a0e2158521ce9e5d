package pairing.infoselection

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands the row's current adapter position to the suggestion's click callback.
 */
class PairingInfoSuggestionClickListener(
    private val suggestion: PairingInfoSuggestion,
    private val viewHolder: PairingInfoSuggestionViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val position = viewHolder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            suggestion.onItemClickListener(position)
        }
    }
}
