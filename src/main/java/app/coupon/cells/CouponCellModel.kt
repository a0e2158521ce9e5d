package app.coupon.cells

/**
 * A row of the coupon list: a header, an added or redeemed coupon, the add-code row or the empty row.
 */
interface CouponCellModel
