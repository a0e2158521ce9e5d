package app.fare

/** The fare of a ride under the name the edit screen imports. */
typealias Fare = fare.Fare

