package app.context.listeners

/**
 * Tracks the screens the user sees, from when it is attached to a context until detached.
 */
interface ViewTracker : ContextAttachListener
