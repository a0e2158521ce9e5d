/*
 * Moves a target view below the status bar by turning the top system window inset into its top
 * margin on each inset dispatch.
 */
package app.ui.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class StatusBarOffsetListener(private val target: View) : OnApplyWindowInsetsListener {
	override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
		val top = insets.systemWindowInsetTop
		// The cast fails if the target's layout params carry no margins.
		val params = target.layoutParams as ViewGroup.MarginLayoutParams
		// Overwrites all four margins: top takes insets.systemWindowInsetTop and the other three become 0.
		params.setMargins(0, top, 0, 0)
		target.layoutParams = params
		return insets.consumeSystemWindowInsets()
	}
}
