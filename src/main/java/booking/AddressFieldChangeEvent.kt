package booking

import com.belronex.core.presentation.AddressFieldType

/** The offer asks to edit one of the route's fields again (AddressUpdateObserver's offer case). */
class AddressFieldChangeEvent(@JvmField val addressFieldType: AddressFieldType)
