package domain

/**
 * A department of the business account that a ride can be charged to; name is null when the back
 * end sends none.
 */
data class DomainDepartment(val name: String?)
