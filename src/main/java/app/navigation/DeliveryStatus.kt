package app.navigation

/** Whether the pickup screen offers delivery: a delivery partner (by id), the shopping flow, or neither. */
sealed class DeliveryStatus {
    data class Delivery(val id: String) : DeliveryStatus()
    object Other : DeliveryStatus()
    object Unavailable : DeliveryStatus()
}
