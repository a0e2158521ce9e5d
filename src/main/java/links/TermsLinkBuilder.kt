package links

/** The address of the terms and conditions page. */
interface TermsLinkBuilder {
    fun getTermsUrl(): String
}
