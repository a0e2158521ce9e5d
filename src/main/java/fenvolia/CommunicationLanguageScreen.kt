/*
 * Draws the communication-language picker with Jetpack Compose from the view model's LiveData.
 * CommunicationLanguageScreen observes the items, the loading flag, the toolbar model and the
 * save-button state, and picks what appears under the toolbar. LanguageList draws the selectable
 * rows above the save button. Row clicks go back to the view model through each item's own
 * onClick.
 */
package fenvolia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import components.CheckIcon
import app.forminput.GenericErrorMessage
import components.ListItem
import app.ui.components.SubmitButton
import components.Text
import app.ui.components.AboutToolbar
import listmodel.SelectableItemModel
import listmodel.TextModel
import app.ui.model.AboutToolbarModel
import app.ui.model.SubmitButtonState
import app.theme.AppTheme
import app.theme.Dimens

@Composable
fun CommunicationLanguageScreen(viewModel: FenvoLiaViewModel) {
    // Starts as an empty list until the view model posts items, so the first frame shows no rows.
    val languages: List<SelectableItemModel<CommunicationLanguageItemModel>> by viewModel.languageItems.observeAsState(
        emptyList())
    // No initial value is given, so this stays null until the first post and nothing is drawn
    // below the toolbar.
    val isLoading: Boolean? by viewModel.isLoading.observeAsState()
    val toolbarModel: AboutToolbarModel by viewModel.toolbarModel.observeAsState(AboutToolbarModel())
    // Placeholder state with empty text and a no-op click, used until the view model posts a real
    // button.
    val saveButton: SubmitButtonState by viewModel.saveButton.observeAsState(
        SubmitButtonState("", onClick = {}))

    AppTheme {
        Column {
            Spacer(modifier = Modifier.height(Dimens.toolbarTopSpacing))
            AboutToolbar(toolbarModel)
            when (isLoading) {
                true -> {
                    GenericErrorMessage()
                }
                false -> {
                    LanguageList(languages, saveButton)
                }
                null -> {

                }
            }
        }
    }
}

@Composable
fun LanguageList(
    languageList: List<SelectableItemModel<CommunicationLanguageItemModel>>,
    saveButton: SubmitButtonState
) {
    val listState = rememberLazyListState()
    Column(modifier = Modifier.padding(vertical = Dimens.default)) {
        // Weight 1 with fill makes the list take the height that is left, keeping the save button
        // below it.
        LazyColumn(
            modifier = Modifier
                .weight(1f, true),
            state = listState
        ) {
            // Each click hands the row's data to its own onClick. In FetchLanguages that is
            // onLanguageItemSelected, which posts the list again with the new selection.
            items(languageList) { item ->
                ListItem(
                    modifier = Modifier
                        .padding(horizontal = Dimens.default)
                        .fillMaxWidth(),
                    text = {
                        Text(it, TextModel(item.text))
                    },
                    trailing = {
                        CheckIcon(modifier = it, item = item)
                    },
                    onClick = {
                        item.onClick(item.data)
                    }
                )
            }
        }
        SubmitButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.default),
            model = saveButton
        )
    }
}
