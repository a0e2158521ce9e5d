package navigator

/** Starts a places search for the text typed into an address field. */
interface PlacesSearch {
    fun search(text: String)
}
