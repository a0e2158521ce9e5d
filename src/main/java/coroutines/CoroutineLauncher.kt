package coroutines

/** The coroutine launcher under this package's name; it is tasks.CoroutineLauncher. */
typealias CoroutineLauncher = tasks.CoroutineLauncher
