package pickupaddress

/** How the pickup sheet lies: collapsed on the pickup, or expanded into the address form. */
enum class ContentLayoutMode { COLLAPSED, EXPANDED }
