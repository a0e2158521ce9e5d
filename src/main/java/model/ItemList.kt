package model

/**
 * One page of items, with the cursor that fetches the page after it.
 */
data class ItemList<T>(val items: List<T>, val cursor: String?)
