package di.modules

/** The activity component's module: a holder that each activity component is built with. */
class ActivityModule
