package app.forminput

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.theme.AppTheme
import app.ui.model.AboutToolbarModel
import app.ui.model.SubmitButtonState

// The vehicle choice's screen parts (OffersScreen).

/** The toolbar, under the name the vehicle choice's screen imports. */
@Composable
fun AboutToolbar(model: AboutToolbarModel) = app.ui.components.AboutToolbar(model)

/** A card's background and content colours. */
data class CardColors(val background: Color, val content: Color)

/** A short bar standing in for a card while it loads. */
@Composable
fun DividerLine(modifier: Modifier = Modifier) {
    Box(modifier.width(40.dp).height(4.dp).background(AppTheme.colors.divider))
}

/** The confirm button, with its subtitle (the fare) above it, once there is one. */
@Composable
fun TitledPainterMessage(modifier: Modifier = Modifier, confirm: LiveData<SubmitButtonState>) {
    val state by confirm.observeAsState()
    state?.let { button ->
        Column(modifier) {
            button.subtitle?.let { Text(it, Modifier.fillMaxWidth(), color = AppTheme.colors.textSecondary) }
            FormButton(Modifier.fillMaxWidth(), button)
        }
    }
}
