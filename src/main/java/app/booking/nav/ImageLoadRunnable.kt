package app.booking.nav

import imageloading.ImageCallback

/**
 * Tells [callback] that its image shows, run on the image view's thread. [case] is the case id
 * under which the compiled code merged this runnable with others (2: the driver's picture).
 */
class ImageLoadRunnable(private val callback: ImageCallback, private val case: Int) : Runnable {
    override fun run() = callback.onImageShown()
}
