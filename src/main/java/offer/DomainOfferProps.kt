/*
 * Mutable pair of optional fare and ETA, both null by default.
 */
package offer

import fare.DomainFare

data class DomainOfferProps(
    var domainFare: DomainFare? = null,
    var eta: String? = null
)
