package com.belronex.booking.presentation.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import address.AddressFragment as AddressFormScreen
import app.forminput.GenericErrorMessage
import app.forminput.PainterMessage
import app.theme.Dimens
import app.ui.address.AddressItem
import app.ui.address.AddressItemHeaderModel
import app.ui.address.AddressItemSuggestionModel
import app.ui.model.AboutToolbarModel
import app.ui.model.AddressInputFieldModel
import booking.address.AddressViewModel
import com.belronex.core.presentation.AddressFieldType
import com.heytaxi.passengerapp.R

/**
 * The booking's address form over the home (the booking graph's address destination, reached by
 * the coordinator's offer-address actions): pickup, the stops in between (added from the pickup's
 * button, each removed by its own) and destination, with the suggestions for the field being
 * typed. OK keeps the route in the booking draft; back leaves the draft as it was.
 */
class AddressFragment : AddressFormScreen() {

    /** Back goes through the view model's dismiss, which restores the addresses it loaded. */
    override fun isEditFavourite(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply { setContent { MaterialTheme { AddressForm(viewModel) } } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            // The field the coordinator asked to focus ("focusedField"), the destination otherwise.
            val focused = arguments?.getSerializable(FOCUSED_FIELD) as? AddressFieldType
            viewModel.setupFields(focused ?: AddressFieldType.Destination)
        }
    }

    companion object {
        const val FOCUSED_FIELD = "focusedField"
    }
}

@Composable
private fun AddressForm(viewModel: AddressViewModel) {
    val pickup by viewModel.pickupField
    val destination by viewModel.destinationField
    val toolbar by viewModel.toolbarState.observeAsState()
    AddressForm(viewModel, pickup, destination, toolbar, toolbar?.leftButton?.onClick)
}

/**
 * The form with the pickup and destination fields given (the view model's own, or a host's view of
 * them, as the pickup sheet's), the view model's stops and suggestions, the toolbar's OK and [onBack].
 */
@Composable
internal fun AddressForm(viewModel: AddressViewModel, pickup: AddressInputFieldModel, destination: AddressInputFieldModel, toolbar: AboutToolbarModel?, onBack: (() -> Unit)?) {
    val stops by viewModel.suggestions
    val items by viewModel.suggestionItems.observeAsState(emptyList())
    // The view model's search status by its codes (2 searching, 1 failed, 3 nothing found), which
    // StatusViewModel posts as enabled, loading and visible.
    val isLoading by viewModel.enabled.observeAsState(false)
    val isError by viewModel.loading.observeAsState(false)
    val isEmpty by viewModel.visible.observeAsState(false)
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            onBack?.let { back -> TextButton(onClick = back) { Text(stringResource(R.string.address_form_back)) } }
            Spacer(Modifier.weight(1f))
            toolbar?.saveButton?.let { confirm -> Button(onClick = confirm.onClick, enabled = confirm.isEnabled) { Text(confirm.title) } }
        }
        AddressField(pickup, R.string.address_form_add_stop)
        stops.forEach { AddressField(it, R.string.address_form_remove_stop) }
        AddressField(destination, null)
        // As the address search screen shows it: loading before error, error before nothing found.
        when {
            isLoading -> CircularProgressIndicator(Modifier.padding(vertical = Dimens.large).align(Alignment.CenterHorizontally))
            isError -> GenericErrorMessage(Modifier.fillMaxWidth())
            isEmpty -> PainterMessage(
                modifier = Modifier.fillMaxWidth(),
                painter = painterResource(id = R.drawable.ic_destination_empty),
                text = stringResource(id = R.string.addresses_screen_addressNotFound),
            )
            else -> Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                items.orEmpty().forEach { SuggestionRow(it) }
            }
        }
    }
}

/**
 * One address field; its button (add or remove a stop) follows it when the model has one. While it
 * holds text and has a clear handler, it shows the clear icon, as the first commit's address field
 * does: a set address is changed by clearing it first.
 */
@Composable
private fun AddressField(model: AddressInputFieldModel, buttonText: Int?) {
    val field = model.inputFieldModel
    val onClear = field.onClear
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextField(
            value = field.value.orEmpty(),
            onValueChange = { field.onValueChange(it, field.tag) },
            placeholder = field.hint?.let { hint -> { Text(hint) } },
            trailingIcon = if (field.value.isNullOrEmpty() || onClear == null) null else {
                { IconButton(onClick = onClear) { Icon(painterResource(R.drawable.ic_clear), contentDescription = null) } }
            },
            singleLine = true,
            modifier = Modifier.weight(1f).onFocusChanged { if (it.isFocused) field.onFocusChange(true, field.tag) },
        )
        val action = model.action?.onClick
        if (action != null && buttonText != null) TextButton(onClick = action) { Text(stringResource(buttonText)) }
    }
}

@Composable
private fun SuggestionRow(item: AddressItem) {
    when (item) {
        is AddressItemHeaderModel -> Text(item.cell.text, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.caption)
        is AddressItemSuggestionModel -> Text(item.cell.title, Modifier.fillMaxWidth().clickable(onClick = item.cell.onClick).padding(vertical = 12.dp))
    }
}
