package app.result

/** Result's cases under the names that callers import from this package. */
typealias ResultSuccess<T> = Result.ResultSuccess<T>
typealias ResultError = Result.ResultError
