/*
 * Renders a text field with a suggestion dropdown under it, plus the bordered text field it is
 * built on. The caller owns all the state. Typing and picking a suggestion both report through the
 * same onValueChange, and the caller supplies the suggestion list. AutoCompleteField measures the
 * inner field after layout and stores its size in local state, which sets the menu's width.
 * AutoCompleteTextField recolours itself from isError, scrolls into view when focused, and picks a
 * trailing element, either caller content or a clear icon.
 */
package app.forminput

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties
import app.theme.AppTheme
import app.theme.Dimens
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.launch

/**
 * Keeps no open or closed flag of its own: the menu is shown exactly while suggestions is
 * non-empty, and an empty onDismissRequest means outside taps do not close it. Choosing an item
 * passes its text to onValueChange, so the menu stays open until the caller replaces suggestions
 * with an empty list.
 */
@Composable
fun AutoCompleteField(
    value: String,
    hint: String,
    onValueChange: (String) -> Unit,
    suggestions: List<String>,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    textFieldModifier: Modifier = Modifier,
    singleLine: Boolean = false,
    isError: Boolean = false,
    enabled: Boolean = true,
    focusRequester: FocusRequester = FocusRequester(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Starts at Size.Zero, so on the first frame the menu is 0 dp wide. onGloballyPositioned then
    // writes the measured size, and that state change recomposes the menu at the field's width.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }

    Column(modifier = modifier) {
        // The caller's onClick is passed through, so the clear icon appears only when an onClick
        // is given, the text is non-empty and the field is enabled.
        AutoCompleteTextField(
            value = value,
            hint = hint,
            onValueChange = {
                onValueChange(it)
            },
            modifier = textFieldModifier.onGloballyPositioned { coordinates ->
                textFieldSize = coordinates.size.toSize()
            },
            onClick = onClick,
            singleLine = singleLine,
            isError = isError,
            enabled = enabled,
            focusRequester = focusRequester,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )

        // The menu matches the text field's width and takes at most a third of the view height
        DropdownMenu(
            expanded = suggestions.isNotEmpty(),
            onDismissRequest = {},
            modifier = Modifier
                .width(with(LocalDensity.current) { textFieldSize.width.toDp() })
                .requiredSizeIn(maxHeight = with(LocalDensity.current) { (LocalView.current.height / 3f).toDp() })
                .border(1.dp, AppTheme.colors.divider, RectangleShape)
                .background(AppTheme.colors.background),
            properties = PopupProperties(focusable = false)
        ) {
            // Each item sends its own text, unchanged, to the caller's onValueChange; no other
            // callback tells the caller that a suggestion was chosen.
            suggestions.forEachIndexed { index, suggestion ->
                DropdownMenuItem(onClick = { onValueChange(suggestion) }) {
                    Text(text = suggestion)
                }
                // Puts dividers only between items, never after the last: with three suggestions,
                // size - 1 is 2, so dividers follow indices 0 and 1 only.
                if (index < suggestions.size - 1) {
                    Divider(modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.divider)
                }
            }
        }
    }
}

/**
 * Opt-in is needed for BringIntoViewRequester and bringIntoView.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AutoCompleteTextField(
    value: String,
    hint: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    singleLine: Boolean = false,
    isError: Boolean = false,
    enabled: Boolean = true,
    showTrailingContent: Boolean = false,
    trailingContent: (@Composable () -> Unit)? = null,
    backgroundColor: Color = AppTheme.colors.background,
    focusRequester: FocusRequester = FocusRequester(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // In the error state the fill becomes the error colour at 10% alpha, and the border, cursor,
    // hint and clear icon all switch to the full error colour. Otherwise each uses its normal
    // theme colour.
    val fieldBackgroundColor = if (!isError) backgroundColor else AppTheme.colors.error.copy(alpha = 0.1f)
    val borderColor = if (!isError) AppTheme.colors.divider else AppTheme.colors.error
    val cursorBrush = if (!isError) {
        SolidColor(MaterialTheme.colors.primary)
    } else {
        SolidColor(AppTheme.colors.error)
    }
    val hintColor = if (!isError) AppTheme.colors.textSecondary else AppTheme.colors.error
    val iconTint = if (!isError) AppTheme.colors.textPrimary else AppTheme.colors.error

    // Remembered so that the requester attached by bringIntoViewRequester is the same object that
    // onFocusChanged later calls; a new instance on each recomposition would not be attached to
    // the field.
    val relocationRequester = remember { BringIntoViewRequester() }
    // bringIntoView suspends, so it needs a coroutine scope. This scope belongs to the composition
    // and is cancelled when the field leaves it.
    val coroutineScope = rememberCoroutineScope()
    val shape = AppTheme.shapes.small

    // The border is drawn with the theme's small shape. The decoration box fills its background
    // with that same shape, so the fill and the outline match.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .border(1.dp, borderColor, shape)
            .focusRequester(focusRequester)
            .bringIntoViewRequester(relocationRequester)
            .onFocusChanged {
                // Scroll the field into view once it gains focus
                if (it.isFocused) {
                    // Runs on each change to focused, so every time the field regains focus it
                    // asks its scrollable parents to reveal it again.
                    coroutineScope.launch { relocationRequester.bringIntoView() }
                }
            },
        enabled = enabled,
        textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .background(fieldBackgroundColor, AppTheme.shapes.small)
                    .padding(horizontal = Dimens.fieldPaddingHorizontal, vertical = Dimens.fieldPaddingVertical)
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                // The hint is composed only while value is empty, and it shares a box with
                // innerTextField so the cursor sits over it. maxLines is 1 for a single-line field
                // and unlimited otherwise, matching how the entered text will wrap.
                val textContent: @Composable () -> Unit = {
                    if (value.isEmpty()) {
                        Text(
                            text = hint,
                            color = hintColor,
                            maxLines = if (singleLine) 1 else Int.MAX_VALUE
                        )
                    }
                    innerTextField()
                }

                Row {
                    // weight(1f) gives the text all the row width left over once the trailing
                    // element is measured, so long text cannot push the icon out of view.
                    Box(modifier = Modifier.weight(1f)) {
                        textContent()
                    }
                    // Caller content takes precedence: when showTrailingContent is true the clear
                    // icon never shows, even with onClick set. If trailingContent is null in that
                    // case, the row has no trailing element at all.
                    if (showTrailingContent) {
                        trailingContent?.invoke()
                    } else if (onClick != null && value.isNotEmpty() && enabled) {
                        // Nothing here empties the field: tapping only calls the caller's onClick,
                        // which must reset value itself. The ripple is unbounded with a fixed
                        // radius, and Role.Button marks the icon as a button for accessibility
                        // services.
                        Box(
                            modifier = Modifier
                                .padding(start = Dimens.clearIconPaddingStart)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(bounded = false, radius = Dimens.clearIconRippleRadius),
                                    role = Role.Button,
                                    onClick = onClick
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // contentDescription is null, so accessibility services get no text
                            // label for this icon.
                            Icon(
                                painter = painterResource(R.drawable.ic_clear),
                                contentDescription = null,
                                modifier = Modifier.size(Dimens.clearIconSize),
                                tint = iconTint
                            )
                        }
                    }
                }
            }
        }
    )
}
