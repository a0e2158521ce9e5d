package common

/** Runs [block] with both values when neither is null; null otherwise. */
object SnackbarUtil {
    inline fun <A : Any, B : Any, R> ifBothNotNull(a: A?, b: B?, block: (A, B) -> R): R? = app.util.safeLet(a, b, block)
}
