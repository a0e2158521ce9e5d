/*
 * Draws a primary-tinted check of the theme's icon size for a selectable item.
 */
package components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.AppTheme
import app.theme.Dimens
import com.heytaxi.passengerapp.R
import listmodel.SelectableItemModel

/** A check mark shown only while the item is selected. */
@Composable
fun CheckIcon(modifier: Modifier = Modifier, item: SelectableItemModel<*>) {
    // An unselected item draws nothing, and the icon has no content description.
    if (item.isSelected) {
        Icon(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = null,
            modifier = modifier.size(Dimens.iconSize),
            tint = AppTheme.colors.primary
        )
    }
}
