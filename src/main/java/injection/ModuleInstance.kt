package injection

/** The module instance handed to the di.modules provider methods: a plain holder, checked non-null before each view model is built. */
class ModuleInstance
