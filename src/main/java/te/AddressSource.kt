package te

/**
 * Where the suggestions of a search came from, so the screen can name the provider below the list.
 */
enum class AddressSource { GOOGLE, BACKEND }
