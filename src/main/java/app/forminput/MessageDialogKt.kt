package app.forminput

import app.ui.model.SubmitButtonState
import app.model.AboutButtonModel
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.Typography
import app.util.collectAsState
import app.util.collectAsStateWithDefault
import app.viewmodel.ScreenViewModel

@Composable
fun ViewModelScreen(
    viewModel: ScreenViewModel, composer: Composer, changed: Int,
) {
    val restartGroup = composer.startRestartGroup(88843036)
    // Defaults give the first frame values before each flow emits.
    val title = viewModel.title.collectAsStateWithDefault("", restartGroup)
    val icon = viewModel.icon.collectAsState(restartGroup)
    val message = viewModel.message.collectAsStateWithDefault(AnnotatedString(""), restartGroup)
    // The placeholder has an empty label and a no-op click, so tapping before real state arrives
    // does nothing.
    val button = viewModel.button.collectAsStateWithDefault(
        SubmitButtonState(
            label = "",
            onClick = EmptyAction,
        ),
        restartGroup,
    )
    AppTheme(
        false,
        composableLambda(restartGroup, -819892606, true) { composer, restartGroup2 ->
            if ((restartGroup2 and 11) != 2 || !composer.skipping) {
                MessageDialog(
                    title.value, icon.value, message.value, button.value, composer, 0
                )
            } else composer.skipToGroupEnd()
        },
        restartGroup, 48, 1
    )
    restartGroup.endRestartGroup()?.run {
        updateScope { composer, _ -> ViewModelScreen(viewModel, composer, changed or 1) }
    }
}

@Composable
fun MessageDialog(
    title: String,
    icon: AboutButtonModel?,
    message: AnnotatedString,
    button: SubmitButtonState,
    composer: Composer,
    changed: Int,
) {
    val restartGroup = composer.startRestartGroup(88843584)
    // Only parameters whose state the caller did not pass are compared against the slot table
    var inputFlags = changed
    // Each parameter owns three bits: title 1–3, icon 4–6, message 7–9, button 10–12; 4 marks
    // changed, 2 unchanged.
    if ((changed and 0xe) == 0) inputFlags = inputFlags or if (restartGroup.changed(title)) 4 else 2
    if ((changed and 0x70) == 0) inputFlags = inputFlags or if (restartGroup.changed(icon)) 32 else 16
    if ((changed and 0x380) == 0) inputFlags = inputFlags or if (restartGroup.changed(message)) 256 else 128
    if ((changed and 0x1c00) == 0) inputFlags = inputFlags or if (restartGroup.changed(button)) 2048 else 1024
    // (flags and 5851) xor 1170 is zero only when all four parameters read unchanged and bit 0 is
    // clear.
    if ((inputFlags and 5851 xor 1170) != 0 || !restartGroup.skipping) {
        Column(Modifier.fillMaxSize().padding(Dimens.paddingSmall),
            Arrangement.spacedBy(Dimens.spacingMedium), Alignment.Start, restartGroup, 0,)
        {
            Text(
                text = title,
                modifier = Modifier.fillMaxSize().padding(top = Dimens.spacing),
                color = AppTheme.LocalColors.current.primary(),
                style = Typography.title,
                composer = restartGroup,
                changed = inputFlags and 14 or 48,
            )
            Divider(
                modifier = Modifier.fillMaxSize().height(1.dp),
                color = AppTheme.LocalColors.current.divider(),
                startIndent = 0f,
                thickness = 0f,
                composer = restartGroup,
                changed = 6,
                defaultsChanged = 12,
            )
            Row(
                Modifier.fillMaxSize(), Arrangement.spacedBy(Dimens.spacingMedium),
                Alignment.CenterVertically, restartGroup, 0,
            )
            {
                // A null icon leaves the row with only the message; a null iconSize adds no size
                // modifier.
                if (icon != null) {
                    // Color.Unspecified applies no tint, keeping the drawable's own colours.
                    Icon(
                        painter = painterResource(icon.iconResource, restartGroup, 0),
                        contentDescription = "",
                        modifier = icon.iconSize?.run { Modifier.size(this) } ?: Modifier,
                        tint = Color.Unspecified,
                        composer = restartGroup,
                        changed = 56,
                    )
                }

                // Message bits shifted by 6 land in Text's first slot; e.g. 256 (changed) becomes
                // 4.
                Text(
                    text = message,
                    color = AppTheme.LocalColors.current.primary(),
                    style = Typography.button,
                    composer = restartGroup,
                    changed = inputFlags shr 6 and 14,
                )
            }

            Spacer(Modifier.height(Dimens.spacingMedium), restartGroup, 6)
            // Button bits shifted by 6 and masked with 112 fill the second slot; e.g. 2048 becomes
            // 32, plus 6 gives 38.
            SubmitButtons.submit(
                modifier = Modifier.fillMaxSize(),
                state = button,
                composer = restartGroup,
                changed = (inputFlags shr 6) and 112 or 6,
                defaultsChanged = 252,
            )
        }
    } else restartGroup.skipToGroupEnd()
    // The restart passes changed or 1 so the rerun is never skipped.
    restartGroup.endRestartGroup()?.run {
        updateScope { composer, _ ->
            MessageDialog(
                title, icon, message, button, composer, changed or 1,
            )
        }
    }
}
