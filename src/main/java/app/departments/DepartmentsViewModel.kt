package app.departments

import android.app.Application
import app.config.ConfigRepository
import paging.DepartmentPager
import usecase.ConfirmUseCase

/** The department a business account's ride is charged to, picked over the offer. */
class DepartmentsViewModel(
    application: Application,
    departmentPager: DepartmentPager,
    confirmUseCase: ConfirmUseCase,
    refreshUseCase: ConfigRepository,
    onSuccess: () -> Unit,
    onCancel: () -> Unit
) : DepartmentListViewModel(application, departmentPager, confirmUseCase, refreshUseCase, onSuccess, onCancel)
