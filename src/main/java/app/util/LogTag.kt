package app.util

import app.extensions.logTag as classLogTag

/** The log tag of a class (its simple name), under the name the flow navigator imports. */
val Any.logTag: String
    get() = classLogTag
