package address

import com.belronex.core.presentation.AddressFieldType

/** The address field that has the focus in the booking flow; null for none. */
interface AddressFieldHandler {
    suspend fun setFocusedField(type: AddressFieldType?)
}
