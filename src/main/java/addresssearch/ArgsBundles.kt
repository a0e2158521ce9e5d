package addresssearch

import android.os.Bundle

object ArgsBundles {
    /**
     * Whether bundle holds the argument key. The args class's class loader is set first, so values
     * of app classes in the bundle can be read. name only labels the bundle.
     */
    @JvmStatic
    fun hasArgument(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
