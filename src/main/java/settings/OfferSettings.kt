package settings

/**
 * Settings of the offer screen, handed to it by the object graph.
 */
interface OfferSettings
