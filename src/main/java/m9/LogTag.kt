package m9

import app.extensions.logTag as classLogTag

/** The log tag of a class (its simple name), as the launcher's navigator calls it. */
fun Any.logTag(): String = classLogTag
