package fenvolia

import listmodel.SelectableItemModel
import app.util.safeLet

/**
 * Save New selected language to FenvoLiaViewModel
 * Update the list of languages
 * Enable the save button only when the selection differs from the current user language
 */
fun FenvoLiaViewModel.onLanguageItemSelected(selectedLanguage: CommunicationLanguageItemModel) {
    selectedLangaugeId = selectedLanguage.id

    // Every item is rebuilt so only items whose id equals the tapped id are selected; a null list
    // posts null.
    val newResult = languageItems.value?.let { resultList ->
        resultList.mapTo(ArrayList<SelectableItemModel<CommunicationLanguageItemModel>>(resultList.size)) {
            SelectableItemModel(it.data, it.text, it.onClick, it.data.id == selectedLangaugeId)
        }
    }
    languageItems.postValue(newResult)

    // When safeLet yields null the button is disabled; otherwise it is enabled only when the
    // selection differs from the current language.
    if (
        safeLet(currentUserLanguage, selectedLangaugeId) { safeCurrentUserLanguage, safeSelectedLanguage ->
            saveButton.postValue(saveButton.value?.copy(isEnabled = safeCurrentUserLanguage != safeSelectedLanguage))
        } == null) saveButton.postValue(saveButton.value?.copy(isEnabled = false))
}
