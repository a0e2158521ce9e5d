package common

/**
 * The reasons to send to the back end: blank ones are dropped, and none left gives null.
 */
fun toReasonList(value: List<String>): List<String>? = value.filter { it.isNotBlank() }.takeUnless { it.isEmpty() }
