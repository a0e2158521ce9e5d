/*
 * Builds up paged item lists in a store. Each incoming page is appended to the stored items, and
 * the page's cursor replaces the stored cursor.
 */
package app.mvi

import app.result.Outcome
import app.result.Result
import model.ItemList
import store.Store

internal class ItemListReducer<T>(private val ordersStore: Store<ItemList<T>>) : ActionHandler<ItemList<T>> {

    override suspend fun handle(action: ItemList<T>): Outcome {
        return when (val stateResult = ordersStore.current()) {
            is Result.ResultSuccess -> {
                // toMutableList copies the current items, so the stored list is not changed in
                // place. For example, stored [a, b] plus page [c] emits [a, b, c].
                val cachedOrders = stateResult.data.items.toMutableList()
                cachedOrders.addAll(action.items)
                ordersStore.emit(ItemList(
                    items = cachedOrders,
                    cursor = action.cursor
                ))
            }
            is Result.ResultError -> {
                // When the current state cannot be read, the incoming page alone becomes the new
                // state.
                ordersStore.emit(ItemList(
                    items = action.items,
                    cursor = action.cursor
                ))
            }
        }
    }
}
