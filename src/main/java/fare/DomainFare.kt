package fare

/** The domain fare is the fare. */
typealias DomainFare = Fare
