package app.ui.util

import android.view.View
import android.view.ViewGroup
import f3.l_2
import f3.x_2

class StatusBarOffsetListener(private val target: View) : l_2 {
	override fun a(v: View, insets: x_2): x_2 {
		val top = insets.e()
		val params = target.layoutParams as ViewGroup.MarginLayoutParams
		// Overwrites all four margins: top takes insets.e() and the other three become 0.
		params.setMargins(0, top, 0, 0)
		target.layoutParams = params
		return insets.a()
	}
}
