package app.history.screen

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import androidx.compose.foundation.pager.PagerState

@Composable
fun TabIndicatorContent(pagerState: PagerState, tabPositions: List<TabPosition>) {
    // The indicator sits under the tab of the pager's current page. This relies on tabPositions
    // listing tabs in the pager's page order.
    TabRowDefaults.Indicator(
        modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
        color = AppTheme.colors.accent
    )
}
