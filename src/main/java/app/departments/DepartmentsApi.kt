package app.departments

import domain.DomainDepartment
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The business account's departments, a page at a time. */
interface DepartmentsApi {
    @GET("v1/departments")
    suspend fun getDepartments(@Query("page") page: Int, @Query("size") size: Int): Response<DepartmentsResponse>
}

data class DepartmentsResponse(val departments: List<DomainDepartment>? = null, val isLastPage: Boolean? = null)
