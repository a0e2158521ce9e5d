/*
 * A bottom sheet whose whole view is built in Compose from the view model's state: a title, one
 * button per tip type, a text field for the value and a submit button. The types come from
 * viewModel.bridaTor and the submit button from uiState, both LiveData observed as Compose state,
 * so the sheet redraws when either emits. onViewCreated loads data only on first creation, and
 * onResume refreshes each time the sheet returns to the foreground.
 */
package com.belronex.passengerapp.presentation.tips.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import app.di2.BaseBottomSheetFragment
import app.theme.AppTheme
import app.theme.Dimens
import app.tips.menu.CustomTipMenuViewModel
import app.ui.components.SubmitButton
import app.ui.model.SubmitButtonState

/**
 * The custom tip over the default-tip screen (its "Other" entry): an amount or a percentage,
 * each within its maximum, saved as the default tip at the back end.
 */
class CustomTipFragment : BaseBottomSheetFragment<CustomTipMenuViewModel>(CustomTipMenuViewModel::class.java) {

    /**
     * The view built by the base class's onCreateView is not used; the sheet shows only the
     * ComposeView returned here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // Starts as an empty list, so no type buttons show until bridaTor emits its first
                // value.
                val types by viewModel.bridaTor.observeAsState(emptyList())
                // A default SubmitButtonState stands in until uiState emits.
                val submit by viewModel.uiState.observeAsState(SubmitButtonState())
                AppTheme {
                    Column(modifier = Modifier.padding(Dimens.contentPadding)) {
                        Text(text = viewModel.getToolbarTitle(), style = AppTheme.typography.title)
                        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.small), modifier = Modifier.padding(vertical = Dimens.small)) {
                            // Each type supplies its own click action and enabled flag, and its
                            // selected flag goes only into semantics, so nothing in this code
                            // draws the selected type differently.
                            types.forEach { type ->
                                OutlinedButton(onClick = type.action, enabled = type.enabled, modifier = Modifier.semantics { selected = type.selected }) {
                                    Text(type.title)
                                }
                            }
                        }
                        // The field shows whatever inputState holds and changes only through
                        // onInputChanged, which receives just the new text and not the cursor or
                        // selection.
                        TextField(
                            value = viewModel.inputState.value,
                            onValueChange = { viewModel.onInputChanged(it.text) },
                            placeholder = { Text(viewModel.getPlaceholder()) },
                            modifier = Modifier.fillMaxWidth(),
                        )
                        Spacer(modifier = Modifier.height(Dimens.small))
                        SubmitButton(modifier = Modifier.fillMaxWidth(), model = submit)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null state means the sheet is created for the first time, so a sheet recreated from
        // saved state does not call load again.
        if (savedInstanceState == null) viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        // onResume comes after onViewCreated, so on first show load runs and then refresh.
        viewModel.refresh()
    }

    companion object {
        /**
         * TipsActivity.openCustomTip looks up this tag to avoid showing a second sheet.
         */
        const val TAG = "custom_tip"
    }
}
