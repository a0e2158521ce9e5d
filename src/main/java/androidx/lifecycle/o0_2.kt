package androidx.lifecycle

/** The obfuscated name of androidx's Transformations; b is map. */
@Suppress("ClassName")
object o0_2 {
    fun <X, Y> b(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)
}
