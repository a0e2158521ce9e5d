/*
 * Renders the address items in the order given, with headers as padded text in the secondary
 * colour and suggestions as menu list items.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.address.AddressItem
import app.ui.address.AddressItemHeaderModel
import app.ui.address.AddressItemSuggestionModel
import app.ui.components.AboutListItem
import app.ui.components.AboutText

/**
 * The address rows of a search: section headers as plain text, suggestions as list rows.
 */
@Composable
fun AddressSuggestions(modifier: Modifier = Modifier, suggestions: List<AddressItem>) {
    Column(modifier) {
        // A plain Column, not a lazy list, so every item is composed at once.
        suggestions.forEach { item ->
            when (item) {
                is AddressItemHeaderModel -> AboutText(
                    model = item.cell,
                    color = AppTheme.colors.textSecondary,
                    modifier = Modifier.padding(horizontal = Dimens.contentPadding, vertical = Dimens.spacing)
                )
                is AddressItemSuggestionModel -> AboutListItem(menuModel = item.cell)
            }
        }
    }
}
