package settings

import android.graphics.drawable.Drawable

/** A row of a settings list; id tells which entry it shows, when it shows one. */
sealed class SettingsListItem {
    open val id: String? = null
}

/** A row for an entry: its title, description and icon; onClick gets the row's position. */
data class SettingsItem(
    override val id: String?,
    val title: String,
    val description: String?,
    val icon: Drawable?,
    val enabled: Boolean,
    val onClick: (Int) -> Unit
) : SettingsListItem()

/** A row that starts an action, such as adding an entry; onClick gets the row's position. */
data class SettingsActionItem(
    val title: String,
    val onClick: (Int) -> Unit
) : SettingsListItem()
