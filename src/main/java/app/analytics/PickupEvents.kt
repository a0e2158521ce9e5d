/*
 * Events of the pickup screen: a refresh, a rating banner click, and the delivery, shopping and
 * Pair & Pay chips being shown. Each is tracked under screenId pickup.
 */
package app.analytics

import tracking.AnalyticsEvent

object PickupRefreshedEvent : AnalyticsEvent(variationId = "pickup_refreshed", screenId = "pickup")

object RatingBannerClickedEvent : AnalyticsEvent(variationId = "rating_banner_clicked", screenId = "pickup")

object DeliveryChipShownEvent : AnalyticsEvent(variationId = "delivery_chip_shown", screenId = "pickup")

object ShoppingChipShownEvent : AnalyticsEvent(variationId = "shopping_chip_shown", screenId = "pickup")

object PairPayChipShownEvent : AnalyticsEvent(variationId = "pair_pay_chip_shown", screenId = "pickup")
