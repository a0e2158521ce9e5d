package app.extensions

/** The log tag of a class: its simple name. */
val Any.logTag: String
    get() = javaClass.simpleName
