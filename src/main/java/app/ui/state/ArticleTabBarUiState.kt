/*
 * Tab bar state; the bar is hidden and the tab data is empty unless set.
 */
package app.ui.state

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCTabBarData

data class ArticleTabBarUiState(
    val showTabBar: Boolean = false,
    val tabBarData: CCTabBarData = CCTabBarData()
)
