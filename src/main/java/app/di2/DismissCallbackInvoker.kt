/*
 * Function object that runs the dialog event's onClose, or does nothing if it is unset.
 */
package app.di2

class DismissCallbackInvoker(private val dialogEvent: DialogEvent) : Function0<Unit> {
	
	override operator fun invoke(): Unit = dialogEvent.onClose?.invoke() ?: Unit
}
