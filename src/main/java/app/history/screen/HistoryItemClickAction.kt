package app.history.screen

import app.history.model.HistoryItem

/** A click on a history row: hands the row's index to the item's action. */
class HistoryItemClickAction(private val item: HistoryItem, private val index: Int) : () -> Unit {
    override fun invoke() = item.onClick(index)
}
