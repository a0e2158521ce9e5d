/*
 * Composables that draw chips, a number-with-minutes label and a surface-coloured section.
 * LiveItemContent observes a LiveData of ChipModel and passes the current non-null value to
 * RideItemCard. RideItemCard chooses between a flat transparent button showing only an image and a
 * tinted icon button wrapped in ChipButton. ChipButton draws a badge dot that follows the model's
 * badge visibility. SectionContainer and NumberLabels are separate layout helpers.
 */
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import app.ui.model.BadgeModel
import app.ui.model.ChipModel
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import app.theme.AppTheme
import app.theme.Dimens as ThemeDimens
import app.theme.Typography
import com.heytaxi.passengerapp.R

@Composable
fun LiveItemContent(liveData: LiveData<ChipModel>) {
    // The state is null while the LiveData holds no value, so nothing is drawn then. Each later
    // value recomposes this function.
    val chip = liveData.observeAsState().value
    if (chip != null) {
        RideItemCard(chip)
    }
}

@Composable
fun RideItemCard(item: ChipModel) {
    // A hidden item draws nothing at all, not even its spacing.
    if (item.isVisible) {
        // Icon-only items keep the drawable's own colours by using Image on a transparent button.
        // Other items get a tinted Icon inside a ChipButton that can show a badge.
        if (item.iconOnly) {
            // Borderless button showing only the item's image
            Box(Modifier.padding(ThemeDimens.chipSpacing)) {
                // Zero elevation and zero content padding let the image fill the whole
                // chipButtonSize square without a shadow.
                Button(
                    onClick = item.onClick,
                    modifier = Modifier.size(ThemeDimens.chipButtonSize),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = item.shape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Image(
                        painterResource(item.iconResourceId),
                        item.contentDescription,
                        Modifier.size(ThemeDimens.chipButtonSize)
                    )
                }
            }
        } else {
            // The padding comes before the background in ChipButton's modifier chain, so the
            // circular background sits inside the spacing and covers only the button.
            ChipButton(
                modifier = Modifier.padding(ThemeDimens.chipSpacing),
                backgroundColor = AppTheme.colors.surface,
                badge = item.badge
            ) {
                Button(
                    onClick = item.onClick,
                    modifier = Modifier.size(ThemeDimens.chipButtonSize),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = item.shape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // The drawable is tinted with the theme's primary text colour, unlike the
                    // untinted Image branch.
                    Icon(
                        painterResource(item.iconResourceId),
                        item.contentDescription,
                        tint = AppTheme.colors.textPrimary
                    )
                }
            }
        }
    }
}

// Shows the number followed by the upper-cased minutes unit
@Composable
fun NumberLabels(value: Int) {
    // Two Text siblings are emitted with no wrapping layout, so the caller's layout arranges them.
    // For example, value 5 gives "5" and then the upper-cased minutes string.
    val mainString = value.toString()
    Text(mainString, color = MaterialTheme.colors.onSurface, style = Typography.semiboldTypeStyles.heading5)
    // Kotlin's uppercase() uses invariant-locale rules, so the result does not depend on the
    // device locale.
    val regText = stringResource(R.string.generic_min).uppercase()
    Text(regText, color = MaterialTheme.colors.onSurface, style = Typography.regularTypeStyles.bodySmall)
}

@Composable
fun SectionContainer(
    modifier: Modifier = Modifier,
    padding: Dp = ThemeDimens.sectionPadding,
    content: @Composable () -> Unit
) {
    // The background is applied before the padding, so the surface colour also fills the padded
    // area around the content.
    Column(modifier.background(MaterialTheme.colors.surface, RectangleShape).padding(padding)) {
        content()
    }
}

/**
 * A chip: the content on the given background, with a small dot at the top end while the badge is
 * visible.
 */
@Composable
fun ChipButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    badge: BadgeModel,
    content: @Composable () -> Unit
) {
    // The caller's modifier comes first, so any padding it carries lies outside the circular
    // background.
    Box(modifier.background(backgroundColor, CircleShape)) {
        content()
        // The dot is drawn after the content, so it stacks on top of it instead of being covered.
        if (badge.isVisible) {
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .size(8.dp)
                    .background(AppTheme.colors.accent, CircleShape)
            )
        }
    }
}
