/*
 * Draws a settings page shell in Compose: a top spacer, a toolbar, an optional loading indicator
 * and optional child content, stacked in a full-size column. Screen turns the view model's
 * isLoading and toolbar LiveData into Compose state. It then hands plain values to Layout, so
 * Layout can also be called directly with fixed inputs. A toolbar without a left button stays
 * without one. Otherwise, the button's click is replaced by onBack.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.ui.base.ToolbarViewModel
import app.ui.components.LoadingIndicator
import app.ui.components.AboutToolbar as Toolbar
import app.ui.model.AboutToolbarModel
import app.theme.AppTheme
import app.theme.Dimens

object SettingsScreen {
    @Composable
    fun Screen(
        viewModel: ToolbarViewModel,
        child: (@Composable () -> Unit)?,
        onBack: () -> Unit,
    ) {
        // Until the LiveData emits, these fall back to false and a default AboutToolbarModel, so
        // the first frame has no loader and a default toolbar.
        val isLoading by viewModel.isLoading.observeAsState(false)
        val toolbar by viewModel.toolbar.observeAsState(AboutToolbarModel())

        AppTheme {
            Layout(
                loading = isLoading,
                toolbar = toolbar,
                backgroundColorRes = viewModel.backgroundColorRes(),
                child = child,
                onBack = onBack,
            )
        }
    }

    @Composable
    fun Layout(
        loading: Boolean,
        toolbar: AboutToolbarModel,
        backgroundColorRes: Int,
        child: (@Composable () -> Unit)?,
        onBack: () -> Unit,
    ) {
        // backgroundColorRes must be a color resource id, because it is resolved during
        // composition.
        val backgroundColor = colorResource(backgroundColorRes)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor),
        ) {
            Spacer(modifier = Modifier.height(Dimens.toolbarTopSpacing))

            // The toolbar shows the column's background and sends its navigation click to onBack.
            Toolbar(
                toolbar.copy(
                    leftButton = toolbar.leftButton?.copy(onClick = onBack),
                ),
            )

            // The loader sits between the toolbar and the child and does not replace the child, so
            // both can show at once.
            if (loading) {
                LoadingIndicator(
                    modifier = Modifier
                        .padding(vertical = Dimens.loadingVerticalPadding)
                        .align(Alignment.CenterHorizontally),
                )
            }

            // With a null child, the column holds only the spacer, the toolbar and possibly the
            // loader.
            if (child != null) {
                child()
            }
        }
    }
}
