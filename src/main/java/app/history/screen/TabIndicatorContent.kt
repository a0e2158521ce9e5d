package app.history.screen

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabIndicatorContent(pagerState: PagerState, tabPositions: List<TabPosition>) {
    // The offset modifier slides the indicator between tab positions while swiping. This relies on
    // tabPositions listing tabs in the pager's page order.
    TabRowDefaults.Indicator(
        modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
        color = AppTheme.colors.accent
    )
}
