package app.ui.util

import android.app.Activity
import androidx.annotation.IdRes
import androidx.navigation.NavController

/** The NavController of the nav host [navHostId] in [activity]; throws when there is none in front. */
fun findNavController(activity: Activity?, @IdRes navHostId: Int): NavController =
    activity.findNavController(navHostId) ?: throw IllegalStateException("No navigation host in front")
