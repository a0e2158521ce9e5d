package remoteconfig

/** A flag provider is a flag source. */
typealias FlagProvider<T> = flags.BooleanSource<T>
