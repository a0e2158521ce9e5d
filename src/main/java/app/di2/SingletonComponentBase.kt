package app.di2

/** The application-wide component: what the application and its entry points take from it. */
abstract class SingletonComponentBase
