package mf

import com.belronex.core.domain.model.address.DomainAddress

/** An address the user picked before. */
data class RecentAddress(val address: DomainAddress)
