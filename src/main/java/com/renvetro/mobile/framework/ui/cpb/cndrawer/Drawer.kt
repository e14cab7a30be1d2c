package com.renvetro.mobile.framework.ui.cpb.cndrawer

/** A drawer that is on screen: it can be closed and its shimmer turned on or off. */
interface Drawer {
    fun close()
    fun showShimmer()
    fun hideShimmer()
}
