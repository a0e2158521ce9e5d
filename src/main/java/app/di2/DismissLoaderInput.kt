package app.di2

/**
 * Posted on loaderEvent when the work behind a loader has finished: hides the loader.
 */
object DismissLoaderInput : BaseLoader()
