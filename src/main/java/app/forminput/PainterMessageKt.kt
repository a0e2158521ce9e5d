package app.forminput

import app.theme.AppTheme
import app.theme.Dimens
import app.theme.Typography

@Composable
fun PainterMessage(
    modifier: Modifier = Modifier,
    painter: Painter,
    text: String,
    composer: Composer,
    changed: Int,
    defaultsChanged: Int,
) {
    val restartGroup = composer.startRestartGroup(1051508318)
    // Bit 0 of defaultsChanged means modifier was omitted, so the default replaces it.
    val actualModifier = if (defaultsChanged and 1 != 0) Modifier else modifier
    Column(
        actualModifier.padding(Dimens.contentPadding),
        Arrangement.Center, Alignment.CenterHorizontally, restartGroup, 0
    )
    {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize),
            colorFilter = ColorFilter.tint(AppTheme.LocalColors.current.secondary()),
            composer = restartGroup,
            changed = 440,
            defaultsChanged = 56,
        )

        // text's flags sit in bits 7–9; shifting by 6 moves them into Text's first slot.
        Text(
            text = text,
            color = AppTheme.LocalColors.current.secondary(),
            style = Typography.body,
            composer = restartGroup,
            changed = changed shr 6 and 14,
        )
    }
    // A non-null scope lets this rerun later, with bit 0 set to force it.
    restartGroup.endRestartGroup()?.run {
        updateScope { composer, _ ->
            PainterMessage(
                actualModifier,
                painter, text, composer, changed or 1, defaultsChanged,
            )
        }
    }
}
