package forminput

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A form row: leading (e.g. an icon), content taking the remaining width, then trailing. Each of
 * leading and content gets the modifier that places it in the row. The whole row reacts to
 * onClick when it is given.
 */
@Composable
fun FormRow(
    modifier: Modifier = Modifier,
    leading: @Composable (Modifier) -> Unit,
    content: @Composable (Modifier) -> Unit,
    trailing: @Composable () -> Unit = {},
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leading(Modifier)
        content(Modifier.weight(1f))
        trailing()
    }
}
