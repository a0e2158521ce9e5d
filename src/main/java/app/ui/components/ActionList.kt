/*
 * Turns a LiveData list of BaseActionModel into a column of tappable rows, each an optional
 * leading icon followed by a label. It recomposes whenever the LiveData emits a new list.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.LiveData
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.model.BaseActionModel
import app.ui.model.NoOpClick
import androidx.compose.runtime.livedata.observeAsState

/**
 * A bottom-sheet list of actions: each row shows its icon and label and runs its action on tap.
 */
@Composable
fun ActionList(items: LiveData<List<BaseActionModel>>) {
    // The state starts as an empty list, so nothing is drawn until the LiveData holds a value.
    val actions by items.observeAsState(emptyList())
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.small)) {
        actions.forEach { item ->
            ClickableItem(
                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.contentPadding, vertical = Dimens.small),
                content = {
                    Row {
                        item.leadingIcon?.let {
                            ButtonIcon(model = it, tint = AppTheme.colors.textPrimary, modifier = Modifier.padding(end = Dimens.iconSpacing))
                        }
                        // A missing label shows as empty text, and a missing action falls back to
                        // NoOpClick, so every row still renders and takes taps.
                        Text(text = item.label ?: "", style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
                    }
                },
                onClick = item.action ?: NoOpClick
            )
        }
    }
}
