package app.booking.mapper

import amount.DomainAmount
import com.belronex.core.data.model.monetary.MonetaryAmountBase

object MonetaryAmountBaseMapper : Function2<Double, MonetaryAmountBase, DomainAmount> {

    /**
     * The base is non-null, so the type is never UNKNOWN.
     */
    override operator fun invoke(value: Double, base: MonetaryAmountBase) = DomainAmount(
            toDomainAmountType(base),
            value
    )

}
