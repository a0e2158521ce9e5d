/*
 * Builds a screen with a toolbar over a scrolling area that stacks two content slots.
 * ToolbarLayout places a spacer and AboutToolbar above SlidingPanel, which wraps each slot in a
 * ContentBox inside a ConstraintLayout. The bottom slot is pinned to the layout's bottom, and the
 * open flag chooses how the top slot is anchored above it. CurvedBackground is a separate wrapper
 * that draws a tinted curve above its content.
 */
package app.addresses

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.components.AboutToolbar
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.model.AboutToolbarModel
import com.heytaxi.passengerapp.R

/**
 * isPanelOpen is passed unchanged to SlidingPanel, where it only chooses the top slot's
 * constraints.
 */
@Composable
fun ToolbarLayout(
    toolbar: AboutToolbarModel,
    topContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    isPanelOpen: Boolean = false
) {
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colors.background)
    ) {
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_default)))
        AboutToolbar(toolbar)
        SlidingPanel(
            topContent = topContent,
            bottomContent = bottomContent,
            isOpen = isPanelOpen
        )
    }

}
/**
 * The curve image and the box below it use the same AppTheme.colors.background, so the curve
 * blends into the content area, and the top padding keeps content clear of the curve.
 */
@Composable
fun CurvedBackground(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(modifier) {
        Image(
            painter = painterResource(id = R.drawable.ic_background_curve),
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            contentDescription = "", // decorative element
            colorFilter = ColorFilter.tint(AppTheme.colors.background),
        )
        Box(
            Modifier.background(AppTheme.colors.background)
                .padding(top = Dimens.curveContentTopPadding)
                .fillMaxWidth()
        ) { // Content area
            content.invoke()
        }
    }
}

@Composable
fun ContentBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The caller's modifier comes first, so the horizontal padding sits inside any constraints or
    // sizing that modifier carries.
    Box(
        modifier = modifier.then(Modifier.padding(horizontal = Dimens.contentHorizontalPadding))
    ) {
        content.invoke()
    }
}

@Composable
fun SlidingPanel(
    topContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    isOpen: Boolean = false
) {
    ConstraintLayout(
        Modifier.fillMaxWidth().fillMaxSize()
            .background(MaterialTheme.colors.background)
            .verticalScroll(rememberScrollState())
    ) {
        // There are exactly two references, top and bottom, and the top slot's constraints are
        // built from the bottom reference.
        val (top, bottom) = createRefs()
        // The top content always sits above the bottom content; when open it also spans the full width.
        val topConstraints = if (isOpen) {
            BottomConstraints(bottom)
        } else {
            EndConstraints(bottom)
        }
        ContentBox(modifier = Modifier.constrainAs(top, topConstraints), content = topContent)
        // This slot is pinned to the parent's bottom, and the top slot is positioned relative to
        // it rather than to the parent.
        ContentBox(modifier = Modifier.constrainAs(bottom, ParentConstraints), content = bottomContent)
    }


}
