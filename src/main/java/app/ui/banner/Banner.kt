/*
 * Draws rounded, surface-coloured banners that hold a title, a subtitle, an optional extra
 * composable and an optional icon button, plus an optional trailing element fixed over the
 * banner's top edge. showTextBanner wraps its plain subtitle string and passes every argument to
 * showTitledBanner, which does all the layout. showContentBox makes a circular, primary-coloured
 * slot and centres whatever it draws. showRotatingSettingsIcon fills that slot with a settings
 * icon that spins without end.
 */
package app.ui.banner

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.about.AboutButtonModel
import app.ui.components.ButtonIcon
import com.heytaxi.passengerapp.R

@Composable
fun showTitledBanner(
    titleText: String,
    subtitleText: AnnotatedString,
    button: AboutButtonModel? = null,
    bottomPadding: Dp = Dimens.default,
    extraContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    onDismissed: (() -> Unit)? = null
) {
    ConstraintLayout {
        // The trailing reference is only attached when trailingContent is given; the column always
        // takes contentRef so the trailing row has an edge to link to.
        val (trailingRef, contentRef) = createRefs()

        // Background comes before padding, so the padding lies inside the coloured shape.
        // Clickable also comes before padding, so the padded area still responds to taps.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colors.surface, AppTheme.shapes.large)
                // Tapping the banner body dismisses it when a dismiss handler is given
                .then(if (onDismissed != null) Modifier.clickable { onDismissed() } else Modifier)
                .padding(top = Dimens.BannerPaddingTop, bottom = bottomPadding)
                .constrainAs(contentRef) {}
        ) {
            Text(
                text = titleText,
                color = MaterialTheme.colors.primary,
                style = AppTheme.typography.title,
                modifier = Modifier.padding(start = Dimens.TextPaddingStart, end = Dimens.TextPaddingEnd)
            )

            // The title Text is composed even when it is empty, but the gap is only added when
            // both texts have content. An empty default subtitle from showTextBanner therefore
            // adds no gap.
            if (titleText.isNotEmpty() && subtitleText.isNotEmpty()) {
                Spacer(Modifier.height(Dimens.TitleSubtitleSpacing))
            }

            Text(
                text = subtitleText,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption,
                modifier = Modifier.padding(start = Dimens.TextPaddingStart, end = Dimens.TextPaddingEnd)
            )

            // Extra content sits between the subtitle and the button, with no spacing of its own.
            extraContent?.invoke()

            if (button != null) {
                Spacer(Modifier.height(Dimens.ButtonSpacing))
                ButtonIcon(button, MaterialTheme.colors.primary, Modifier.padding(horizontal = Dimens.default))
            }
        }

        trailingContent?.let { content ->
            Row(
                modifier = Modifier.constrainAs(trailingRef) {
                    // Centred vertically on the top edge of the banner body
                    top.linkTo(contentRef.top)
                    // Because both edges link to the same line, half of the row's height hangs
                    // above the banner body.
                    bottom.linkTo(contentRef.top)
                }
            ) {
                // The row is inset by the same start padding the texts use.
                Spacer(Modifier.width(Dimens.TextPaddingStart))
                content()
            }
        }
    }
}

@Composable
fun showTextBanner(
    titleText: String,
    subtitleText: String = "",
    bottomPadding: Dp = Dimens.default,
    button: AboutButtonModel? = null,
    onDismissed: (() -> Unit)? = null,
    extraContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null
) {
    // Plain text becomes an AnnotatedString with no styles, so both entry points share one layout.
    showTitledBanner(
        titleText = titleText,
        subtitleText = buildAnnotatedString { append(subtitleText) },
        bottomPadding = bottomPadding,
        button = button,
        extraContent = extraContent,
        trailingContent = trailingContent,
        onDismissed = onDismissed
    )
}

@Composable
fun showContentBox(
    content: @Composable (Modifier) -> Unit
) {
    // The width and height are equal and the box is clipped before it is filled, so the background
    // is a circle of IconBoxSize.
    Box(
        modifier = Modifier
            .width(Dimens.IconBoxSize)
            .height(Dimens.IconBoxSize)
            .clip(CircleShape)
            .background(MaterialTheme.colors.primary)
    ) {
        // Callers must apply the modifier they receive; without it their content is not centred.
        content(Modifier.align(Alignment.Center))
    }
}

@Composable
fun showRotatingSettingsIcon() {
    // The angle goes from 0 to 360 over 3000 ms, which is 120 degrees per second at linear speed.
    // The animation restarts at 0, and since 360 and 0 look the same, no jump shows.
    val rotation by rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(3000, easing = LinearEasing))
    )
    showContentBox {
        // The rotation is set in a graphics layer, so it turns only the drawing; layout and the
        // centring modifier are not changed.
        ButtonIcon(
            AboutButtonModel(R.drawable.ic_settings, iconSize = Dimens.iconSize),
            MaterialTheme.colors.onPrimary,
            it.then(Modifier.graphicsLayer { rotationZ = rotation })
        )
    }
}
