package extensions

import app.extensions.logTag as classLogTag

/** The log tag of [owner] (its class's simple name), in the call form the navigation helper uses. */
fun logTag(owner: Any): String = owner.classLogTag
