/*
 * Posts getPageContent's result into pages whenever a page's content has loaded.
 */
package app.history.screen

import app.history.pager.HistoryPagerViewModel

class PageContentLoadedRef(private val receiver: HistoryPagerViewModel) :
    () -> Unit {
    override fun invoke() {
        receiver.pages.postValue(receiver.getPageContent())
    }
}
