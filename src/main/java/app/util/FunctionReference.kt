package app.util

/**
 * The base of the bound function references that the offer's callbacks were compiled to (Kotlin's
 * kotlin.jvm.internal.FunctionReference, which implements Function<Any?> and so can't also be a
 * Function0<Unit> in source): it keeps the bound [receiver] and what the reference names.
 */
abstract class FunctionReference(
    val arity: Int,
    protected val receiver: Any?,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
)
