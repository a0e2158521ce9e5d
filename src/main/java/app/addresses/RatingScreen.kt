/*
 * Renders a ride rating sheet in Compose from LiveData exposed by RatingViewModel. RatingRoute
 * observes a loading flag, a content flag, the title, the star rating, the comment field and the
 * submit button state, wraps them in AppTheme and passes them to LoadingOrContent. That function
 * shows a progress indicator while loading, and otherwise shows RatingContent only when the
 * content flag is set. RatingContent stacks the header, stars, comment input and submit button in
 * one column. Each section applies its own horizontal padding.
 */
package app.addresses

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.rating.RatingViewModel
import app.ui.components.InputField
import app.ui.components.ProgressIndicator
import app.ui.components.RatingStars
import app.ui.components.SubmitButtonContent
import app.ui.model.InputFieldModel
import app.ui.model.RatingState
import app.ui.model.SubmitButtonState
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.heytaxi.passengerapp.R

@Composable
fun RatingRoute(viewModel: RatingViewModel) {
    // The observeAsState defaults apply until each LiveData emits. With both flags false, the
    // first frames draw nothing.
    val isLoading by viewModel.isLoading.observeAsState(false)
    val content by viewModel.isContent.observeAsState(false)
    val title by viewModel.message.observeAsState("")
    // The fallback rating has max 0 and a no-op onChange, so taps do nothing until the view model
    // emits a real RatingState.
    val rating by viewModel.ratingValue.observeAsState(
        RatingState(
            value = 0f,
            max = 0,
            onChange = {}
        )
    )
    val comment by viewModel.commentState.observeAsState(InputFieldModel())
    // The submit button is fed from toolbarState. Its fallback has empty text and a click that
    // does nothing.
    val submit by viewModel.toolbarState.observeAsState(
        SubmitButtonState(
            text = "",
            onClick = {}
        )
    )

    // Children read LocalAppColors.current, so they are composed inside AppTheme rather than
    // outside it.
    AppTheme {
        LoadingOrContent(
            isLoading = isLoading,
            isContent = content,
            title = title,
            rating = rating,
            comment = comment,
            submit = submit
        )
    }
}

@Composable
fun TitleHeader(
    title: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // This is a centred decorative handle. A null contentDescription makes accessibility
        // services skip it.
        Image(
            painter = painterResource(id = R.drawable.ic_drag_tab),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
        // The bottom padding repeats sectionSpacing, so the gap above the divider matches the
        // spacer above the title.
        Text(
            text = title,
            color = LocalAppColors.current.textPrimary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.titleTopPadding, bottom = AppDimens.sectionSpacing),
            textAlign = TextAlign.Center,
            style = AppTypography.styles.title
        )
        Divider(color = LocalAppColors.current.divider)
    }
}

@Composable
fun RatingBar(
    rating: RatingState,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes before fillMaxWidth, so padding from RatingContent insets the
    // full-width star row.
    RatingStars(rating, modifier.fillMaxWidth(), Arrangement.Center)
}

@Composable
fun CommentSection(
    comment: InputFieldModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // The label text comes from a string resource and is start-aligned, unlike the centred
        // title.
        Text(
            text = stringResource(id = R.string.ride_rating_message_title),
            color = LocalAppColors.current.textPrimary,
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = AppTypography.styles.body
        )
        Spacer(modifier = Modifier.height(AppDimens.labelSpacing))
        // sizeIn caps the field's height at inputMaxHeight while its width fills the column.
        InputField(
            mainModel = comment,
            modifier = Modifier
                .sizeIn(maxHeight = AppDimens.inputMaxHeight)
                .fillMaxWidth()
        )
    }
}

@Composable
fun SubmitButton(
    submitState: SubmitButtonState,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth is chained after the caller's modifier, so the horizontal padding supplied by
    // RatingContent shrinks the button rather than overflowing it.
    SubmitButtonContent(
        state = submitState,
        modifier = modifier
            .fillMaxWidth()
    )
}

@Composable
fun LoadingOrContent(
    isLoading: Boolean = false,
    isContent: Boolean = true,
    title: String,
    rating: RatingState,
    comment: InputFieldModel,
    submit: SubmitButtonState
) {
    // Branch order gives loading priority. With isLoading true and isContent true, only the
    // spinner shows. With both false, nothing is drawn. The defaults (false, true) show content
    // when no flags are passed.
    when {
        isLoading -> {
            ProgressIndicator(
                modifier = Modifier
                    .padding(vertical = AppDimens.spacingExtended)
            )
        }
        isContent -> {
            RatingContent(
                title = title,
                rating = rating,
                comment = comment,
                submit = submit
            )
        }
    }
}

@Composable
fun RatingContent(
    title: String,
    rating: RatingState,
    comment: InputFieldModel,
    submit: SubmitButtonState
) {
    // The column adds only top and bottom padding. Horizontal insets come from each child's
    // modifier.
    Column(
        modifier = Modifier
            .padding(top = AppDimens.contentTopPadding, bottom = AppDimens.spacing),
        verticalArrangement = Arrangement.Top
    ) {
        TitleHeader(title, Modifier.padding(horizontal = AppDimens.spacing))
        // The stars get no bottom padding, because CommentSection's vertical sectionSpacing
        // supplies the gap below them.
        RatingBar(
            rating = rating,
            modifier = Modifier.padding(
                start = AppDimens.spacing,
                top = AppDimens.sectionSpacing,
                end = AppDimens.spacing
            )
        )
        CommentSection(
            comment = comment,
            modifier = Modifier.padding(horizontal = AppDimens.spacing, vertical = AppDimens.sectionSpacing)
        )
        // The button has only horizontal padding. Its distance from the comment field comes from
        // CommentSection's bottom spacing.
        SubmitButton(
            submitState = submit,
            modifier = Modifier.padding(horizontal = AppDimens.spacing)
        )
    }
}
