package common

/** Runs block with this and other when neither is null; otherwise gives null. */
inline fun <A : Any, B : Any, R> A?.formatWith(other: B?, block: (A, B) -> R): R? =
    if (this != null && other != null) block(this, other) else null
