/*
 * Forwards a string to callDriver on a fixed receiver and returns its EmptyResult unchanged.
 */
package app.navigation.bridge

import com.belronex.core.result.EmptyResult
import elnovia.RideActionsHandler

public class `CallDriverRef`(
    private val receiver: Any?,
) : (String) -> EmptyResult {

    override operator fun invoke(p0: String): EmptyResult {
        return (receiver as RideActionsHandler).callDriver(p0)
    }
}
