/*
 * Callbacks carrying a tab's text when it is selected, deselected or reselected.
 */
package com.renvetro.mobile.framework.ui.views.cu_tabbar

interface TabClickListener {
    fun onTabSelected(tabName : String)
    fun onTabDeSelected(tabName : String)
    fun onTabReSelected(tabName : String)
}
