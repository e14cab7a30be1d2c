/*
 * Callback receiving the snapped item's position and scroll direction.
 */
package com.renvetro.mobile.framework.ui.cpb.cucarousel

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int,direction :  SnapOnScrollListener.Direction)
}
