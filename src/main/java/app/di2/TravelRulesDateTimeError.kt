/*
 * Dialog event titled by the given nullable string; its description is a fixed resource.
 */
package app.di2

import com.heytaxi.passengerapp.R

data class TravelRulesDateTimeError(
	private val titleString: String?
) : DialogEvent(
	descriptionResId = R.string.booking_error_date_time_rule_description
) {
	
	override val titleText get() = titleString
}
