/*
 * Address list item that holds an optional id and a text cell model.
 */
package app.ui.address

import app.ui.about.AboutTextModel

internal data class AddressItemHeaderModel(
    val id: String? = null,
    val cell: AboutTextModel
) : AddressItem
