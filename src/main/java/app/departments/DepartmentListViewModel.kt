/*
 * Keeps a paged list of departments and the user's single selection for a dialog. fetchDepartments
 * loads the next page on the IO dispatcher into a shared list; on completion it clears the busy
 * status and rebuilds the items. Selecting an item rebuilds them again, so the submit button state
 * follows. Confirming runs the use case and always ends with onCancel, and a failed page load also
 * calls onCancel after posting an error dialog.
 */
package app.departments

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.di2.GenericDialogErrorEvent
import app.result.Outcome
import app.result.Result.ResultError
import app.result.Result.ResultSuccess
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.trackAsync
import configkey.DepartmentsRefreshConfigKey
import domain.DomainDepartment
import app.event.Event
import items.DepartmentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import paging.DepartmentPager
import app.config.ConfigRepository
import usecase.ConfirmUseCase

abstract class DepartmentListViewModel(
    application: Application,
    val departmentPager: DepartmentPager,
    val confirmUseCase: ConfirmUseCase,
    val refreshUseCase: ConfigRepository,
    val onSuccess: () -> Unit,
    val onCancel: () -> Unit
) : StatusViewModel(application) {

    val departments = mutableListOf<DomainDepartment>()
    val departmentsLiveData = MutableLiveData<List<DepartmentItem<DomainDepartment>>>()

    /**
     * Recomputed on each items post, so it tracks selectedDepartment only because selecting calls
     * updateItems.
     */
    val submitButtonState: LiveData<SubmitButtonState> = departmentsLiveData.map {
        SubmitButtonState(isEnabled = selectedDepartment != null)
    }

    var hasMore = false
    var fetchJob: Job? = null
    var selectedDepartment: DomainDepartment? = null

    override fun clear() {
        onCancel.invoke()
    }

    fun fetchDepartments() {
        // Skips while a load is running, or when at least one page is in and the last response
        // reported no more pages; an empty list always fetches.
        if (fetchJob?.isActive == true || departments.isNotEmpty() && !hasMore) return
        setStatus(1)
        // Example: with 20 departments loaded, page 2 is requested. After the last page nothing
        // more is asked for.
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            // page index derived from the count already loaded, 10 per page
            when (val response = departmentPager.loadPage(departments.size / 10)) {
                is ResultSuccess -> {
                    // Locked because updateItems copies the same list from whichever thread calls
                    // it.
                    synchronized(departments) { departments.addAll(response.data.departments) }
                    hasMore = !response.data.isLastPage
                }
                is ResultError -> {
                    dialogEvent.postValue(Event(GenericDialogErrorEvent()))
                    onCancel.invoke()
                }
            }
        }.apply {
            // Runs on success, error or cancellation, so the busy status is always cleared and the
            // items are reposted.
            invokeOnCompletion {
                setStatus(0)
                updateItems()
            }
        }
    }

    fun updateItems() {
        departmentsLiveData.postValue(synchronized(departments) { departments.toList() }.map { department ->
            DepartmentItem(
                department,
                department.name.orEmpty(),
                ::onDepartmentItemSelected,
                department == selectedDepartment
            )
        })
    }

    private fun onDepartmentItemSelected(department: DomainDepartment) {
        if (selectedDepartment != department) {
            selectedDepartment = department
            updateItems()
        }
    }

    fun onConfirmSelected() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null selection is passed on as is; onSuccess runs for any outcome other than
            // OutcomeError.
            if (confirmUseCase.execute(selectedDepartment) !is Outcome.OutcomeError) {
                onSuccess.invoke()
            }
        }.invokeOnCompletion {
            onCancel.invoke()
        }
    }

    override fun refresh() {
        trackAsync(refreshUseCase, DepartmentsRefreshConfigKey)
    }
}
