/*
 * Pairs a language code with optional display text for one list row.
 */
package fenvolia

data class CommunicationLanguageItemModel(
    val id : String,
    val displayText : String?
)
