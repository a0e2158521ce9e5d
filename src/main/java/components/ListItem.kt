package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.Dimens

/**
 * A tappable list row: the text filling the width, then the trailing content. Each slot receives
 * the modifier it should apply.
 */
@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    text: @Composable (Modifier) -> Unit,
    trailing: @Composable (Modifier) -> Unit,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .heightIn(min = Dimens.menuItemHeight)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        text(Modifier.weight(1f))
        trailing(Modifier)
    }
}
