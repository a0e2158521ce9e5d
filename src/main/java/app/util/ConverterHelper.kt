package app.util

/** An enum value's position; -1 for none. */
object ConverterHelper {
    fun ordinal(value: Enum<*>?): Int = value?.ordinal ?: -1
}
