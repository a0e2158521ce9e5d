package paging

import app.result.Result
import domain.DomainDepartment

/**
 * Loads the business account's departments a page at a time; page 0 is the first.
 */
interface DepartmentPager {
    suspend fun loadPage(page: Int): Result<DepartmentPage>
}

/**
 * One page of departments; isLastPage is true when no page follows it.
 */
data class DepartmentPage(val departments: List<DomainDepartment>, val isLastPage: Boolean)
