package pickupaddress

import app.ui.model.AboutToolbarModel

/** The sheet's toolbar over the address form: the form's own (back and OK), or an empty one before the form sets it. */
fun AddressSummaryMapper(toolbar: AboutToolbarModel?): AboutToolbarModel = toolbar ?: AboutToolbarModel()
