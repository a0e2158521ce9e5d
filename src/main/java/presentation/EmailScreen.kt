/*
 * Renders the email settings screen. EmailScreen turns the view model's LiveData and Compose state
 * into plain values and passes them to the stateless EmailContent inside AppTheme. EmailContent
 * stacks an input field, an optional verification status, an optional resend button and the
 * always-shown save button in a column inside AddressScaffold. The resend button's isVisible flag
 * also decides whether the status appears as a full banner or as a short confirmation line.
 */
package presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.heytaxi.passengerapp.R
import components.FormInputFieldWithFocus
import components.InfoBanner
import components.PrimaryButton
import components.SecondaryButton
import app.ui.model.AboutToolbarModel
import app.ui.model.BannerModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import scaffold.AddressScaffold
import theme.AppTheme
import theme.Dimens

@Composable
fun EmailScreen(
    viewModel: EmailViewModel
) {
    // observeAsState returns its default until the LiveData first emits, so the content and error
    // flags start as false.
    val isError by viewModel.isError.observeAsState(false)
    val isContent by viewModel.isContent.observeAsState(false)
    val toolbarModel by viewModel.headerState.observeAsState(AboutToolbarModel())
    // emailFieldState and verificationStatus are read directly as Compose State, so they need no
    // initial value, and reading them here recomposes the screen when they change.
    val emailFieldState by viewModel.emailFieldState
    // Until the LiveData emits, both buttons get a placeholder state with empty text and an action
    // that does nothing.
    val resendEmailButtonModel by viewModel.resendState.observeAsState(SubmitButtonState("") {})
    val saveButtonModel by viewModel.saveState.observeAsState(SubmitButtonState("") {})
    val emailVerificationStatusState by viewModel.verificationStatus
    AppTheme {
        EmailContent(
            isError = isError,
            isContent = isContent,
            toolbarModel = toolbarModel,
            emailFieldState = emailFieldState,
            emailVerificationStatus = emailVerificationStatusState,
            resendEmailState = resendEmailButtonModel,
            changeEmailState = saveButtonModel
        )
    }
}

@Composable
fun EmailContent(
    isError: Boolean,
    isContent: Boolean,
    toolbarModel: AboutToolbarModel,
    emailFieldState: InputFieldModel,
    emailVerificationStatus: BannerModel?,
    resendEmailState: SubmitButtonState,
    changeEmailState: SubmitButtonState
) {
    // isLoading is always false here, so this screen never puts the scaffold into its loading
    // state.
    AddressScaffold(isLoading = false, isContent = isContent, isError = isError, toolbarModel = toolbarModel) {
        Column {
            FormInputFieldWithFocus(
                Modifier.padding(horizontal = Dimens.screenHorizontalPadding),
                true,
                emailFieldState,
                focusRequester = FocusRequester()
            )
            // A null status hides both status forms and the spacer after them.
            if (emailVerificationStatus != null) {
                // While resending is offered the full banner is shown, otherwise only its confirmation text
                if (resendEmailState.isVisible) {
                    Spacer(Modifier.height(Dimens.spaceLarge))
                    // maxLines of Int.MAX_VALUE keeps the banner message from being cut off,
                    // however long it is.
                    InfoBanner(
                        Modifier.fillMaxWidth().padding(horizontal = Dimens.screenHorizontalPadding),
                        emailVerificationStatus,
                        maxLines = Int.MAX_VALUE,
                        backgroundColor = Color.White,
                        showIcon = false
                    )
                } else {
                    // If the message has no text, this branch draws nothing, but the spacer after
                    // the status is still added.
                    val text = emailVerificationStatus.message.text
                    if (text != null) {
                        Spacer(Modifier.height(Dimens.spaceMedium))
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = Dimens.screenHorizontalPadding)
                        ) {
                            // A null contentDescription makes accessibility services treat the
                            // confirm icon as decorative.
                            Image(painterResource(R.drawable.ic_confirm), contentDescription = null)
                            Text(
                                text = text,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(start = Dimens.spaceSmall),
                                color = MaterialTheme.colors.primary,
                                style = AppTheme.typography.bodySmall
                            )
                        }
                    }
                }
                // This spacer is added in both status branches, so the gap before the buttons is
                // the same either way.
                Spacer(Modifier.height(Dimens.spaceLarge))
            }
            // This is the same flag that picks the full banner, so the banner and the resend
            // button are always shown together.
            if (resendEmailState.isVisible) {
                SecondaryButton(
                    Modifier.fillMaxWidth().padding(horizontal = Dimens.screenHorizontalPadding),
                    resendEmailState
                )
                Spacer(Modifier.height(Dimens.spaceLarge))
            }
            // The save button is drawn whatever the other states are; its label and action come
            // from changeEmailState.
            PrimaryButton(
                Modifier.fillMaxWidth().padding(horizontal = Dimens.screenHorizontalPadding),
                changeEmailState
            )
        }
    }
}
