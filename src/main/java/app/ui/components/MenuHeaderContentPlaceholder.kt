package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens

/**
 * Keeps the drawer's header area free, one toolbar high, above the menu content.
 */
@Composable
fun MenuHeaderContentPlaceholder() {
    Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.toolbarHeight))
}
