package source

/** A value read on demand, such as a feature switch, under the name the screen model imports. */
typealias BooleanSource<T> = flags.BooleanSource<T>
