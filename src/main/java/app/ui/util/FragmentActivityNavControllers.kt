package app.ui.util

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

/** The NavController of the nav host [navHostId] in this activity; throws when there is none (or no activity). */
internal fun FragmentActivity?.findNavController(@IdRes navHostId: Int): NavController = findNavController(this, navHostId)
