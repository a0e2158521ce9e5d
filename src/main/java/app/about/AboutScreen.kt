/*
 * Renders the about page from its view model. AboutScreen turns five LiveData streams into Compose
 * state and passes their current values to AboutContent inside the app theme. AboutContent has no
 * state of its own and only lays out what it is given: a toolbar, a privacy-policy row, a feedback
 * heading with two feedback rows, and a centered version caption at the bottom. Each row's click
 * goes straight to the onClick inside its model, so what a click does is set by the view model,
 * not here.
 */
package app.about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.LocalAppColors
import app.ui.components.AboutListItem
import app.ui.components.AboutText
import app.ui.components.AboutToolbar
import app.ui.components.ClickableItem
import app.ui.about.AboutListItemModel
import app.ui.about.AboutTextModel
import app.ui.model.AboutToolbarModel
import com.heytaxi.passengerapp.R

@Composable
fun AboutScreen(aboutViewModel: AboutViewModel) {
    // The initial values passed to observeAsState only cover the first composition, before the
    // observer receives each LiveData's current value; the view model fills every model when it is
    // built, so these defaults are replaced right away.
    val toolbarModel by aboutViewModel.toolbarModel.observeAsState(AboutToolbarModel())
    val privacyPolicyModel by aboutViewModel.privacyPolicyModel.observeAsState(AboutListItemModel())
    val appFeedbackModel by aboutViewModel.appFeedbackModel.observeAsState(AboutListItemModel())
    val fleetFeedbackModel by aboutViewModel.fleetFeedbackModel.observeAsState(AboutListItemModel())
    // The version stays an empty string until refresh posts it, so the caption is drawn with empty
    // text until then.
    val appVersionInfo by aboutViewModel.appVersionInfo.observeAsState("")

    AppTheme {
        AboutContent(toolbarModel, privacyPolicyModel, appFeedbackModel, fleetFeedbackModel, appVersionInfo)
    }
}

/**
 * Takes plain values instead of the view model, so it redraws only from its arguments and keeps no
 * state of its own.
 */
@Composable
fun AboutContent(
    toolbarModel: AboutToolbarModel,
    privacyPolicyModel: AboutListItemModel,
    appFeedbackModel: AboutListItemModel,
    fleetFeedbackModel: AboutListItemModel,
    appVersionInfo: String
) {
    // The version Text sits outside the weighted inner column, so it is laid out after the
    // weight(1f) column has taken the remaining height, which keeps it at the bottom.
    Column(modifier = Modifier) {
        Spacer(modifier = Modifier.height(Dimens.toolbarTopSpacing))
        AboutToolbar(toolbarModel)
        // The menu entries take all the space left above the version text
        Column(modifier = Modifier.weight(1f)) {
            Divider(color = LocalAppColors.current.divider)
            // The click handler comes from the model rather than being defined here, so changing
            // what the row does means changing the view model.
            ClickableItem(
                modifier = Modifier.padding(horizontal = Dimens.contentPadding),
                content = { AboutListItem(menuModel = privacyPolicyModel) },
                onClick = privacyPolicyModel.onClick
            )
            Divider(color = LocalAppColors.current.divider)
            Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
            // The feedback heading is built here from a string resource, unlike the rows, whose
            // text comes from the view model.
            AboutText(
                AboutTextModel(stringResource(id = R.string.give_feedback_menu_title)),
                color = MaterialTheme.colors.onSurface
            )
            Divider(color = LocalAppColors.current.divider)
            // Start and end padding give the same horizontal inset as the other rows.
            ClickableItem(
                modifier = Modifier.padding(start = Dimens.contentPadding, end = Dimens.contentPadding),
                content = { AboutListItem(menuModel = appFeedbackModel) },
                onClick = appFeedbackModel.onClick
            )
            Divider(color = LocalAppColors.current.divider)
            ClickableItem(
                modifier = Modifier.padding(horizontal = Dimens.contentPadding),
                content = { AboutListItem(menuModel = fleetFeedbackModel) },
                onClick = fleetFeedbackModel.onClick
            )
        }
        Text(
            text = appVersionInfo,
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.contentPadding),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption
        )
    }
}
