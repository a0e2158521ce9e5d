/*
 * Navigates to a flow destination only after Class.forName shows that the flow's class can be
 * loaded. If it can, and the context is a MenuBaseActivity, its menu view model goes to the menu.
 * An unloadable class is logged and rethrown as FlowUnavailableException.
 */
package launcher

import android.content.Context
import android.os.Bundle

import com.belronex.passengerapp.presentation.menu.MenuBaseActivity

import hm.FlowUnavailableException
import lm.Logger
import m9.logTag
import nm.FlowDestination
import nm.ModelType

internal class FlowNavigatorImpl(private val context: Context) : ModelType {

    override fun navigate(flow: FlowDestination, bundle: Bundle?) {
        try {
            Class.forName(flow.className)
            val mainActivity = context as? MenuBaseActivity
            mainActivity?.menuViewModel?.goToMenu()
        } catch (e: ClassNotFoundException) {
            val message = "Flow for class name : ${flow.className} is unavailable."
            Logger.error(logTag(), message, e)
            throw FlowUnavailableException(message)
        }
    }
}
