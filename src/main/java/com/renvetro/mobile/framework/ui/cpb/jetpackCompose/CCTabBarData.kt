package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Data class that defines the data source for [CCTabBar]
 *
 * @property tabsList list of all the tabs that required for the [CCTabBar]
 * @property selectedTabIndex index of the selected tab
 * @property tabIndicatorColor indicator color for the selected tab in [tabsList]
 * @property tabBackgroundColor background color of the [CCTabBar]
 * @property selectedContentColor tab name color for the selected tab in [tabsList]
 * @property unSelectedContentColor tab name color for the un-selected tabs in [tabsList]
 * @property tabPadding the padding allowed for each tab in [tabsList]. Default value is 6.dp
 */
@Stable
data class CCTabBarData(
   val tabsList: List<String> = emptyList(),
   val selectedTabIndex: Int = 0,
   val tabIndicatorColor: Color? = null,
   val tabBackgroundColor: Color? = null,
   val selectedContentColor: Color? = null,
   val unSelectedContentColor: Color? = null,
   val tabPadding: Dp = 6.dp,
   val onClickAnnounceContent: String="",
   val tabClickEvent: ((Int,String)->Unit)={_,_->}
)
