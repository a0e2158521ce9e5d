package app.forminput

import app.theme.AppTheme
import app.theme.Dimens
import app.theme.Typography

@Composable
fun TitledPainterMessage(
    modifier: Modifier = Modifier,
    painter: Painter,
    title: String,
    subtitle: String,
    composer: Composer,
    changed: Int,
    defaultsChanged: Int,
) {
    val restartGroup = composer.startRestartGroup(-1147133557)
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
            composer = restartGroup,
            changed = 56,
            defaultsChanged = 124,
        )
        Spacer(Modifier.height(Dimens.spacing), restartGroup, 6)
        // title's bits 7–9 move into Text's first slot via shr 6.
        Text(
            text = title,
            color = AppTheme.LocalColors.current.primary(),
            style = Typography.h5,
            composer = restartGroup,
            changed = changed shr 6 and 14,
        )
        Spacer(Modifier.height(Dimens.spacing), restartGroup, 6)
        // subtitle's bits 10–12 move into Text's first slot via shr 9.
        Text(
            text = subtitle,
            color = AppTheme.LocalColors.current.secondary(),
            style = Typography.body,
            composer = restartGroup,
            changed = changed shr 9 and 14,
        )
    }
    restartGroup.endRestartGroup()?.run {
        updateScope { composer, _ ->
            TitledPainterMessage(
                actualModifier, painter, title,
                subtitle, composer, changed or 1, defaultsChanged,
            )
        }
    }
}

@Composable
fun GenericErrorMessage(modifier: Modifier = Modifier, composer: Composer, changed: Int, defaultsChanged: Int) {
    var modifier = modifier
    val restartGroup = composer.startRestartGroup(-1502381039)
    // A defaulted modifier gets 6 and is never compared; an unreported one is compared now (4
    // changed, 2 same).
    val inputFlags = when {
        defaultsChanged and 1 != 0 -> changed or 6
        (changed and 14) == 0 -> (if (restartGroup.changed(modifier)) 4 else 2) or changed
        else -> changed
    }
    // Bits 0, 1 and 3 must read exactly 2 to skip; e.g. flags 6 gives 0 and may skip, 4 gives 2
    // and runs.
    if ((inputFlags and 11 xor 2) != 0 || !restartGroup.skipping) {
        if (defaultsChanged and 1 != 0) modifier = Modifier
        // Painter and strings come from resources, so only modifier's flags are forwarded.
        TitledPainterMessage(
            modifier = modifier,
            painter = painterResource(R.drawable.ic_generic_error, restartGroup, 0),
            title = stringResource(R.string.generic_error_title, restartGroup),
            subtitle = stringResource(R.string.generic_error_subtitle, restartGroup),
            composer = restartGroup,
            changed = inputFlags and 14 or 64,
            defaultsChanged = 0,
        )
    } else restartGroup.skipToGroupEnd()
    // The rerun adds bit 0, so it is forced.
    restartGroup.endRestartGroup()?.run {
        updateScope { composer, _ -> GenericErrorMessage(modifier, composer, changed or 1, defaultsChanged) }
    }
}
