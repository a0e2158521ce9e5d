/*
 * Defines the history status badges as fixed objects, each carrying a string resource and an
 * optional colour; the composable accessors resolve text, colour and style from resources and the
 * current theme at each call.
 */
package app.status

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.heytaxi.passengerapp.R

/** A booking status's outlined badge: its text and colour. */
sealed class StatusBadge(@StringRes private val textRes: Int, private val badgeColor: Color? = null) {
    /**
     * Built once per badge object and shared by every composition that reads it.
     */
    val modifier: Modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp)

    /**
     * Kotlin's uppercase() uses invariant rules, so the label does not change with the device
     * locale.
     */
    @Composable
    fun text(): String = stringResource(textRes).uppercase()

    /**
     * A badge without its own colour falls back to the theme's secondary text colour;
     * CompletedBadge is the only one shown that does.
     */
    @Composable
    fun color(): Color = badgeColor ?: AppTheme.colors.textSecondary

    @Composable
    fun textStyle(): TextStyle = AppTheme.typography.caption
}

object PickedUpBadge : StatusBadge(R.string.history_status_picked_up, Color(0xFF2E7D32))
object CompletedBadge : StatusBadge(R.string.history_status_completed)
/**
 * CancelledBadge and RequestFailedBadge use the same red as AppColors.error's default.
 */
object CancelledBadge : StatusBadge(R.string.history_status_cancelled, Color(0xFFD32F2F))
object ScheduledBadge : StatusBadge(R.string.history_status_scheduled, Color(0xFF1565C0))
object RequestFailedBadge : StatusBadge(R.string.history_status_request_failed, Color(0xFFD32F2F))
