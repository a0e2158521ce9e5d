package app.forminput

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * A form section: an optional header above the content, read out as one element with
 * contentDescription. Each slot receives the modifier it should apply.
 */
@Composable
fun FormInputSection(
    modifier: Modifier = Modifier,
    header: (@Composable (Modifier) -> Unit)?,
    content: @Composable (Modifier) -> Unit,
    contentDescription: String
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { this.contentDescription = contentDescription }
    ) {
        header?.invoke(Modifier)
        content(Modifier.fillMaxWidth())
    }
}
