/*
 * Suspend function that passes the ZonedDateTime to goToTimePicker and returns its result as Any?.
 */
package app.callbacks

import app.prebooking.navigation.EditPrebookingNavigator
import org.threeten.bp.ZonedDateTime

public class GoToTimePickerRef(private val receiver: EditPrebookingNavigator) : suspend (ZonedDateTime) -> Any? {
  public  override suspend fun invoke(p1: ZonedDateTime): Any? = receiver.goToTimePicker(p1)
}
