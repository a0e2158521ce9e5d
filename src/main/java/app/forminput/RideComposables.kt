package app.forminput

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.ui.model.ChipModel
import app.ui.theme.ThemeColors
import app.ui.theme.ThemeDimens
import app.ui.theme.ThemeTypography
import com.heytaxi.passengerapp.R
import app.util.J
import y.j

/**
 * observeAsState yields null until the LiveData holds a value, so nothing is drawn until then;
 * each later emission recomposes the card.
 */
@Composable
fun LiveItemContent(liveData: LiveData<ChipModel>) {
    val chip = liveData.observeAsState().value
    if (chip != null) {
        RideItemCard(chip)
    }
}

@Composable
fun RideItemCard(item: ChipModel) {
    // Hidden items emit no layout at all, so they take up no space.
    if (item.isVisible) {
        // Icon-only items draw the drawable as an untinted Image; all other items are wrapped in
        // ChipButton and tinted.
        if (item.iconOnly) {
            // Borderless button showing only the item's image
            Box(Modifier.J(ThemeDimens.chipSpacing)) {
                // Zero elevation and zero content padding let the image fill the whole button
                // size.
                Button(
                    onClick = item.onClick,
                    modifier = Modifier.j(ThemeDimens.chipButtonSize),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = item.shape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.g),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Image(
                        painterResource(item.iconRes),
                        item.contentDescription,
                        Modifier.j(ThemeDimens.chipButtonSize)
                    )
                }
            }
        } else {
            ChipButton(
                modifier = Modifier.J(ThemeDimens.chipSpacing),
                backgroundColor = ThemeColors.current.chipBackground,
                chipStyle = item.chipStyle
            ) {
                Button(
                    onClick = item.onClick,
                    modifier = Modifier.j(ThemeDimens.chipButtonSize),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = item.shape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.m()),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // Unlike the Image branch, this Icon is tinted with chipContent, so its
                    // drawable's own colours are replaced.
                    Icon(
                        painterResource(item.iconRes),
                        item.contentDescription,
                        tint = ThemeColors.current.chipContent
                    )
                }
            }
        }
    }
}

// Shows the number followed by the upper-cased minutes unit
@Composable
fun NumberLabels(value: Int) {
    // The number and its unit are drawn as two separate Text calls with different styles.
    val mainString = value.toString()
    Text(mainString, color = MaterialTheme.colors.f(), style = ThemeTypography.values.number)
    // Kotlin's uppercase() is locale-invariant, so the unit reads the same under any device
    // locale.
    val regText = stringResource(R.string.generic_min).uppercase()
    Text(regText, color = MaterialTheme.colors.f(), style = ThemeTypography.labels.unit)
}

/**
 * The caller's modifier comes first in the chain; padding defaults to ThemeDimens.sectionPadding.
 */
@Composable
fun SectionContainer(
    modifier: Modifier = Modifier,
    padding: Float = ThemeDimens.sectionPadding,
    content: @Composable () -> Unit
) {
    Column(modifier.background(MaterialTheme.colors.i(), b0.g_2.a).j(padding)) {
        content()
    }
}
