/*
 * Draws whichever onboarding step the OnboardingViewModel's step LiveData holds right now.
 * OnboardingScreen chooses a screen by the view model type of that step and starts that step's
 * loading. Each step screen observes its own LiveData and lays it out as a toolbar above padded
 * content through OnboardingStepLayout. For the terms text, linkText turns the index range of a
 * ClickableTextModel into one clickable, underlined span.
 */
package com.belronex.passengerapp.presentation.onboarding.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import app.addresses.NamesScreen
import app.onboarding.names.OnboardingNameViewModel
import app.onboarding.paymentmethod.OnboardingPaymentMethodViewModel
import app.onboarding.terms.OnboardingTermsAndConditionsViewModel
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.about.AboutListItemModel
import app.ui.components.AboutListItem
import app.ui.components.AboutToolbar
import app.ui.components.ClickableItem
import app.ui.components.SubmitButton
import app.ui.model.AboutToolbarModel
import app.ui.model.ClickableTextModel
import app.ui.model.SubmitButtonState
import onboarding.OnboardingViewModel

/** The onboarding step on screen; each step loads its content when it is first shown. */
@Composable
fun OnboardingScreen(viewModel: OnboardingViewModel) {
    // A null step, or one of any other type, draws nothing.
    when (val step = viewModel.step.observeAsState().value) {
        is OnboardingNameViewModel -> {
            // Keyed on step, so the loading runs once when this step first shows and again only if
            // the step object changes, not on each recomposition.
            LaunchedEffect(step) { step.initScreen(); step.refresh() }
            NamesScreen(step)
        }
        is OnboardingTermsAndConditionsViewModel -> {
            LaunchedEffect(step) { step.loadContent(); step.refresh() }
            TermsScreen(step)
        }
        is OnboardingPaymentMethodViewModel -> {
            LaunchedEffect(step) { step.setupUi(); step.refresh() }
            PaymentMethodScreen(step)
        }
        else -> Unit
    }
}

@Composable
fun TermsScreen(viewModel: OnboardingTermsAndConditionsViewModel) {
    val toolbar by viewModel.toolbarState.observeAsState(AboutToolbarModel())
    val description by viewModel.descriptionState.observeAsState(ClickableTextModel())
    // The button starts disabled until buttonState posts, so it cannot be pressed before the
    // step's state has arrived.
    val button by viewModel.buttonState.observeAsState(SubmitButtonState(isEnabled = false))
    OnboardingStepLayout(toolbar) {
        Text(text = linkText(description), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
        SubmitButton(Modifier.fillMaxWidth().padding(top = Dimens.sectionSpacing), button)
    }
}

@Composable
fun PaymentMethodScreen(viewModel: OnboardingPaymentMethodViewModel) {
    val toolbar by viewModel.toolbarData.observeAsState(AboutToolbarModel())
    // These start as null, and each row and the skip button appear only once its own LiveData
    // holds a value.
    val googlePayRow by viewModel.googlePayRow.observeAsState()
    val cardRow by viewModel.cardRow.observeAsState()
    val skipButton by viewModel.skipButtonData.observeAsState()
    OnboardingStepLayout(toolbar) {
        googlePayRow?.let { PaymentMethodRow(it) }
        cardRow?.let { PaymentMethodRow(it) }
        skipButton?.let { SubmitButton(Modifier.fillMaxWidth().padding(top = Dimens.sectionSpacing), it) }
    }
}

@Composable
private fun PaymentMethodRow(model: AboutListItemModel) {
    // The whole row is the click target, and a click runs the model's onClick.
    ClickableItem(content = { AboutListItem(menuModel = model) }, onClick = model.onClick)
}

@Composable
private fun OnboardingStepLayout(toolbar: AboutToolbarModel, content: @Composable () -> Unit) {
    // Fills the screen with the theme's background, so the activity's window does not show through
    // behind a short step.
    Column(Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        AboutToolbar(toolbar)
        // Only the content is padded; the toolbar above it spans the full width.
        Column(Modifier.padding(Dimens.contentPadding)) { content() }
    }
}

/** The text with its span from startIndex to endIndex as a link running the model's onClick. */
private fun linkText(model: ClickableTextModel): AnnotatedString = buildAnnotatedString {
    append(model.text)
    // A link is added only when 0 <= startIndex < endIndex <= text length, and endIndex is
    // exclusive. For example, a 20-character text with start 5 and end 12 underlines characters 5
    // to 11. Start 12 with end 12, or end 25, leaves the text plain.
    if (model.startIndex >= 0 && model.endIndex <= model.text.length && model.startIndex < model.endIndex) {
        // The tag "link" only names the annotation; clicking anywhere in the span runs
        // model.onClick.
        addLink(
            LinkAnnotation.Clickable(
                "link",
                TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline))
            ) { model.onClick() },
            model.startIndex,
            model.endIndex
        )
    }
}
