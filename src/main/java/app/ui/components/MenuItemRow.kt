package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * A tappable menu row of fixed height: leading content, then the content filling the rest. Each
 * slot receives the modifier it should apply.
 */
@Composable
fun MenuItemRow(
    modifier: Modifier = Modifier,
    leadingContent: @Composable (Modifier) -> Unit,
    content: @Composable (Modifier) -> Unit,
    height: Dp,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .clickable(onClick = onClick)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingContent(Modifier)
        content(Modifier.weight(1f))
    }
}
