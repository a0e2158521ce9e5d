/*
 * Function object that forwards each call to the view model's requestDismiss.
 */
package app.di2

import app.ui.util.StatusViewModel

class RequestDismissReference2(private val receiver: StatusViewModel) : Function0<Unit> {
	
	override operator fun invoke(): Unit = receiver.requestDismiss()
}
