/*
 * Orders locales by displayCountry in the default locale, using plain String comparison.
 */
package app.locale

import java.util.Locale

class CountryNameComparator<T> : Comparator<Locale> {
    override fun compare(
        lhs: Locale,
        rhs: Locale,
    ): Int {
        return lhs.displayCountry.compareTo(rhs.displayCountry)
    }
}
