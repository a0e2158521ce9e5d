package thirdparty

/** A module of the object graph: a holder that the graph is built with. */
class ThirdPartyModule
