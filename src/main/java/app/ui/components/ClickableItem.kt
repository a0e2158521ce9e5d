/*
 * A single Box whose click handler covers both the content and any padding the caller adds.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Makes the whole content one tap target.
 */
@Composable
fun ClickableItem(modifier: Modifier = Modifier, content: @Composable () -> Unit, onClick: () -> Unit) {
    // clickable comes before the caller's modifier, so padding passed in, as ActionList does,
    // falls inside the tap area.
    Box(modifier = Modifier.clickable(onClick = onClick).then(modifier)) {
        content()
    }
}
