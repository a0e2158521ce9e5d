package imageloading

import android.graphics.drawable.Drawable

/** Where a loaded image goes: the loader hands it (null: none) to [showDrawable]. */
abstract class ImageTarget {
    abstract fun showDrawable(drawable: Drawable?)
}
