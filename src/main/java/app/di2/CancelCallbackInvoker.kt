/*
 * Function object that runs the dialog event's onCancel, or does nothing if it is unset.
 */
package app.di2

class CancelCallbackInvoker(private val dialogEvent: DialogEvent) : Function0<Unit> {
	
	override operator fun invoke(): Unit = dialogEvent.onCancel?.invoke() ?: Unit
}
