package network

/**
 * The last known connectivity of the device.
 */
data class NetworkInfo(val connectivity: ConnectivityType) {
    enum class ConnectivityType {
        NETWORK_NOT_CONNECTED,
        NETWORK_WIFI,
        NETWORK_MOBILE
    }
}
