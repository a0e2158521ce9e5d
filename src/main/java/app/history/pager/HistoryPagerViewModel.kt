package app.history.pager

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.history.list.HistoryListActiveBookingsViewModel
import app.history.list.HistoryListBookingsViewModel
import app.history.list.HistoryListPageViewModel
import app.history.state.HistoryState
import app.ui.about.AboutButtonModel
import app.ui.model.AboutToolbarModel
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R

/**
 * The ride history screen: a tab per page (past bookings, active bookings), each page a list that
 * loads when its tab or a neighbouring one is selected.
 */
class HistoryPagerViewModel(
    application: Application,
    bookingsPage: HistoryListBookingsViewModel,
    activeBookingsPage: HistoryListActiveBookingsViewModel,
    private val onDismiss: () -> Unit
) : StatusViewModel(application) {

    val tabs: List<HistoryState<HistoryListPageViewModel>> = listOf(
        HistoryState(getStringFromApplication(R.string.history_screen_tab_history), bookingsPage),
        HistoryState(getStringFromApplication(R.string.history_screen_tab_active), activeBookingsPage)
    )

    val pages = MutableLiveData(getPageContent())

    val toolbar = MutableLiveData(
        AboutToolbarModel(
            title = getStringFromApplication(R.string.history_screen_title),
            leftButton = AboutButtonModel(R.drawable.ic_arrow_left) { requestDismiss() }
        )
    )

    /** The pages asked to load once already (the selected one and its neighbours). */
    val loadedPages = mutableSetOf<Int>()

    var currentIndex = 0
        private set

    init {
        setStatus(0)
    }

    /** Makes the page current and loads it unless its load is under way or done. */
    fun selectPage(index: Int) {
        currentIndex = index
        pages.value?.getOrNull(index)?.viewModel?.loadInitialPage()
    }

    fun loadInitialPage() = selectPage(currentIndex)

    fun getPageContent(): List<HistoryState<HistoryListPageViewModel>> = tabs.toList()

    override fun requestDismiss() = onDismiss()

    override fun refresh() {
        tabs.getOrNull(currentIndex)?.viewModel?.refresh()
    }
}
