package app.booking.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.booking.notes.NotesViewModel
import app.theme.BookingTheme
import app.theme.Dimens
import app.ui.components.DetailedItem
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.screen.ScreenScaffold
import v0.m_2

/**
 * Notes screen that shows the loading, content or error state under a toolbar.
 */
fun DetailScreen(
    notesViewModel: NotesViewModel,
    composer: Composer,
    changed: Int,
) {
    // The key must stay fixed. The restart group opened here is closed at the end of the function.
    val restartComposer = composer.startRestartGroup(-59491626)
    val toolbarModel: State<AboutToolbarModel> =
        iv.q_2.j(notesViewModel.toolbarModel, AboutToolbarModel(), restartComposer)
    val loadingData = notesViewModel.isLoading
    // All three flags start false, so loading, content and error are hidden until their sources
    // emit.
    val initial = false
    val isLoading: State<Boolean> = iv.q_2.j(loadingData, initial, restartComposer)
    val isContent: State<Boolean> = iv.q_2.j(notesViewModel.isContent, initial, restartComposer)
    val isError: State<Boolean> = iv.q_2.j(notesViewModel.isError, initial, restartComposer)
    // The mutable state itself is passed on, so InputFieldContent reads its latest value each time
    // it runs.
    val inputState: MutableState<InputFieldModel> = notesViewModel.inputState
    val content = { composer1: Composer, flags: Int ->
        if (flags and 11 xor 2 == 0 && composer1.skipping) {
            composer1.skipToGroupEnd()
        } else {
            // States are read inside content, when the scaffold is drawn.
            val loading: Boolean = isLoading.value
            val contentShown: Boolean = isContent.value
            val error: Boolean = isError.value
            val toolbar: AboutToolbarModel = toolbarModel.value
            ScreenScaffold(
                null,
                loading,
                contentShown,
                error,
                toolbar,
                null,
                f.c_2.j(composer1, -819896318, true, InputFieldContent(inputState)) as (Composer, Int) -> Unit,
                composer1,
                1572864,
                33
            )
        }
    }
    BookingTheme(
        false,
        f.c_2.j(restartComposer, -819895446, true, content) as (Composer, Int) -> Unit,
        restartComposer,
        48,
        1
    )
    // Null when no restart is needed. Otherwise DetailScreen reruns with bit 1 added to changed.
    restartComposer.endRestartGroup()?.updateScope { composer1, _ ->
        DetailScreen(notesViewModel, composer1, changed or 1)
    }
}

/**
 * Shows [model] in a padded item with a remembered focus target.
 */
fun showContentBox(
    model: InputFieldModel,
    composer: Composer,
    changed: Int,
) {
    val restartComposer = composer.startRestartGroup(1067952988)
    // When the argument bits are 0, the model is compared: 4 if changed, 2 if same, ORed into
    // changed.
    val changedFlags = if (changed and 14 == 0) {
        (if (restartComposer.changed(model)) 4 else 2) or changed
    } else {
        changed
    }
    // Skips only when the masked bits equal 2. Bit 1, added by ContentWrapper, always prevents
    // skipping.
    if (2 xor (changedFlags and 11) == 0 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        restartComposer.startReplaceableGroup(-3687241)
        var remembered = restartComposer.rememberedValue()
        // Composer.Empty means nothing is stored yet. The m_2 is created once and the same
        // instance is reused afterwards.
        if (remembered === Composer.Empty) {
            remembered = m_2()
            restartComposer.updateRememberedValue(remembered)
        }
        restartComposer.endReplaceableGroup()
        val focusTarget = remembered as m_2
        val modifier = y.e1_2.f(y.e1_2.h(f.x_2.J(Modifier, Dimens.contentPadding), 0.0F, 1), 0.0F, 1)
        DetailedItem(
            model,
            modifier,
            focusTarget,
            restartComposer,
            changedFlags and 14 or 8 or 512,
            0,
        )
    }
    // The original changed value is captured. ContentWrapper adds bit 1 when it restarts.
    restartComposer.endRestartGroup()?.updateScope(ContentWrapper(model, changed))
}
