package app.di2

/**
 * Posted on loaderEvent when work starts that the user waits for: shows the loader until
 * [DismissLoaderInput] is posted.
 */
object ShowLoadingDialog : BaseLoader()
