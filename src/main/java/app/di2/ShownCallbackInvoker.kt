/*
 * Function object that runs the dialog event's onShownCallback, or does nothing if it is unset.
 */
package app.di2

class ShownCallbackInvoker(private val dialogEvent: DialogEvent) : Function0<Unit> {
	
	override operator fun invoke(): Unit = dialogEvent.onShownCallback?.invoke() ?: Unit
}
