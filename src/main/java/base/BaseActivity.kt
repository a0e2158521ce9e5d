package base

/** The activity base under the name the history list fragment uses. */
typealias BaseActivity<T> = app.di2.BaseActivity<T>
