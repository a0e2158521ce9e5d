package factory

/**
 * Makes the model that an event store's events are recorded with.
 */
interface ModelFactory<T>
