package usecase

import app.result.Outcome
import domain.DomainDepartment

/**
 * Confirms the department the ride is charged to; null when none was picked.
 */
interface ConfirmUseCase {
    suspend fun execute(department: DomainDepartment?): Outcome
}
