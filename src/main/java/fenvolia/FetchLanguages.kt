/*
 * Loads the supported communication languages and the user's current language in parallel and
 * turns them into selectable list items. fetchLanguages starts both use-case calls on the IO
 * dispatcher before awaiting either, then hands the two successful results to
 * parseCommunicationLanguagesList. A failed result, or a user language not found in the list, ends
 * in setScreenState(1). Success stores the user language, posts the items and calls
 * setScreenState(0).
 */
package fenvolia

import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import listmodel.SelectableItemModel
import app.result.Result
import util.displayText

/**
 * Fetch available list languages against User Current Language
 */
suspend fun FenvoLiaViewModel.fetchLanguages() {
    coroutineScope {
        val fetchCommunicationLanguagesDeferred: Deferred<Result<List<Locale>>> =
            viewModelScope.async(Dispatchers.IO) { getCommunicationLanguagesUseCase.execute() }
        val fetchFenvoLiaDeferred: Deferred<Result<Locale>> =
            viewModelScope.async(Dispatchers.IO) { getFenvoLiaUseCase.execute() }

        val _communicationLanguages = fetchCommunicationLanguagesDeferred.await()
        val _fenvoLia = fetchFenvoLiaDeferred.await()
        if (_communicationLanguages is Result.ResultSuccess && _fenvoLia is Result.ResultSuccess) {
            parseCommunicationLanguagesList(_communicationLanguages.data, _fenvoLia.data)
        } else {
            setScreenState(1)
        }
    }
}

/**
 * Matches on language code only, so a user locale de-AT counts as supported when the list has de.
 * With list [en, de] and user fr, takeIf gives null and setScreenState(1) follows; with user de,
 * the de row is the one marked selected. An empty list also gives null.
 */
private fun FenvoLiaViewModel.parseCommunicationLanguagesList(languagesList: List<Locale>, userLanguage: Locale) {
    // The list is only shown when the user's current language is one of the supported languages
    val languageItemsList = languagesList
        .fold(false) { userLanguageFound, locale ->
            userLanguageFound || userLanguage.language == locale.language
        }.let { userLanguageSupported ->
            languagesList.takeIf { _ -> userLanguageSupported }
        }?.mapTo(ArrayList(languagesList.size)) {
            SelectableItemModel<CommunicationLanguageItemModel>(
                data = CommunicationLanguageItemModel(id = it.language, displayText = it.displayText),
                text = it.displayText,
                onClick = this::onLanguageItemSelected,
                isSelected = (userLanguage.language == it.language),
            )
        }

    if (languageItemsList.isNullOrEmpty()) {
        setScreenState(1)
    } else {
        currentUserLanguage = userLanguage.language
        languageItems.postValue(languageItemsList)
        setScreenState(0)
    }
}
