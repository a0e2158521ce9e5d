/*
 * Analytics events for selecting the pickup screen's chips. Each sealed class has one SELECTED
 * object with its own variation id.
 */
package events

import tracking.AnalyticsEvent

/**
 * Subclasses pass only their variation id; the screen id is always pickup.
 */
sealed class DeliveryChipEvent(variationId: String) : AnalyticsEvent(variationId = variationId, screenId = "pickup") {
    object SELECTED : DeliveryChipEvent("delivery_chip_selected")
}

sealed class PairingChipEvent(variationId: String) : AnalyticsEvent(variationId = variationId, screenId = "pickup") {
    object SELECTED : PairingChipEvent("pair_pay_chip_selected")
}

sealed class PartnerDeliveryChipEvent(variationId: String) : AnalyticsEvent(variationId = variationId, screenId = "pickup") {
    object SELECTED : PartnerDeliveryChipEvent("partner_delivery_chip_selected")
}
