package common

import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import app.ui.util.getStringFromApplication as applicationString

/** The application's string [id], under the name the pickup sheet imports it by. */
internal fun AndroidViewModel.getStringFromApplication(@StringRes id: Int): String = applicationString(id)
