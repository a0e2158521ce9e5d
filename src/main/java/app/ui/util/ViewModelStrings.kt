package app.ui.util

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/** A string of the application's resources, for view models. */
fun AndroidViewModel.getString(@StringRes id: Int): String = getApplication<Application>().getString(id)
