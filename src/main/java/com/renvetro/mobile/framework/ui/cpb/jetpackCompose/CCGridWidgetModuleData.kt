/*
 * Holds a grid widget's settings: a required states handler, plus tab bar, cell sizing and scroll
 * indicator options that take defaults when omitted.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

/**
 * Only gridStatesHandler has no default; scrollIndicatorCount stays null unless given.
 */
data class CCGridWidgetModuleData(val gridStatesHandler: GridStatesHandler,
                                  val showTabBar: Boolean = false,
                                  val tabBarData: CCTabBarData = CCTabBarData(),
                                  val gridCellSizeHandler: GridCellSizeHandler = GridCellSizeHandler(),
                                  val scrollIndicatorCount: Int? = null,
                                  val scrollIndicatorData: CCPageIndicatorData = CCPageIndicatorData()
)
