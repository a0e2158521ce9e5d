package androidx.lifecycle

/**
 * The obfuscated name under which the pairing finalization's provider interface reads
 * [MutableLiveData]. Its members are written `d0_2<X?>` while the view model that implements them
 * holds `MutableLiveData<X>`: the alias takes the value type as the implementation declares it
 * (a MutableLiveData's value is nullable either way).
 */
typealias d0_2<T> = MutableLiveData<T & Any>
