/*
 * Draws one address entry as a card holding a single column: title, subtitle, a full-width button
 * built from the leading icon state, an icon from the trailing icon state, and a centred caption,
 * stacked top to bottom. Of all the inputs, only enabled affects styling, and it does so by
 * choosing the card colour.
 */
package app.addresses

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import com.heytaxi.passengerapp.R
import components.Button
import components.Icon
import components.ItemCard
import app.ui.model.SubmitButtonState
import theme.Dimens
import theme.ThemeResources

@Composable
fun AddressItem(
    modifier: Modifier,
    enabled: Boolean,
    title: String,
    subtitle: String,
    trailingIcon: SubmitButtonState,
    leadingIcon: SubmitButtonState,
    caption: String,
) {
    // takeIf returns the selected colour only when enabled is true; otherwise the elvis operator
    // falls back to Color.Unspecified, so ItemCard gets no explicit colour.
    val resultColor = ThemeResources.color.selected.takeIf { enabled } ?: Color.Unspecified
    // The padding is chained after the caller's modifier, so it sits inside anything the caller
    // set there; a caller-supplied background, for example, extends under this padding.
    ItemCard(
        modifier = modifier
            .padding(
                vertical = dimensionResource(R.dimen.padding_default),
                horizontal = dimensionResource(R.dimen.padding_medium),
            ),
        color = resultColor,
    ) {
        Column(
            modifier = Modifier
                .padding(Dimens.shapePadding),
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                style = ThemeResources.typeStyle.labelTextStyle,
                color = ThemeResources.color.text,
            )
            // Only the gap between title and subtitle uses padding_default. The three rows below
            // are separated by padding_medium top padding instead.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_default)))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = subtitle,
                style = ThemeResources.typeStyle.subtitleStyle,
                color = ThemeResources.color.text,
            )
            // The button receives leadingIcon and a fixed CTA content colour but not the enabled
            // flag, so enabled changes only the card colour.
            Button(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.padding_medium),
                    )
                    .fillMaxWidth(),
                leadingIcon = leadingIcon,
                contentColor = ThemeResources.color.cta,
            )
            Icon(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.padding_medium),
                    )
                    .fillMaxWidth(),
                icon = trailingIcon,
            )
            // TextAlign.Center only centres within the Text's own width, so fillMaxWidth is what
            // places the caption in the middle of the card.
            Text(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.padding_medium),
                    )
                    .fillMaxWidth(),
                text = caption,
                textAlign = TextAlign.Center,
                style = ThemeResources.typeStyle.captionStyle,
                color = ThemeResources.color.caption,
            )
        }
    }
}
