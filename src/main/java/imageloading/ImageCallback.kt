package imageloading

/** Told once a loaded image shows. */
fun interface ImageCallback {
    fun onImageShown()
}
