/*
 * Turns single and double clicks on a tile checkbox into a toggle. Each click calls
 * checkToggleStatus with the opposite of variations.toggleCheckStatus, passing the clicked view,
 * the tile and the right-icon listener. It then flips the shared toggleCheck flag. The flag is a
 * Ref.BooleanRef, so its flips are shared with the code that created the listener.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.view.View

import com.renvetro.mobile.framework.ui.cpb.cucarousel.DoubleClickListener

import kotlin.jvm.internal.Ref

class TileCheckBoxClickListener(
    private val toggleCheck: Ref.BooleanRef,
    private val variations: CuTileVariations,
    private val tileItems: TileItems,
    private val rightIconClick: View.OnClickListener
) : DoubleClickListener() {
    /**
     * Both outer branches run the same steps, so only toggleCheckStatus picks the argument. For
     * example, when toggleCheckStatus is true, checkToggleStatus gets false and
     * toggleCheck.element flips from true to false.
     */
    override fun onDoubleClick(v: View?) {
        if(toggleCheck.element) {
            if(variations.toggleCheckStatus) {
                variations.checkToggleStatus(false, v, tileItems,rightIconClick)
                toggleCheck.element = !toggleCheck.element
            } else {
                variations.checkToggleStatus(true, v, tileItems,rightIconClick)
                toggleCheck.element = !toggleCheck.element
            }
        }else {
            if(variations.toggleCheckStatus) {
                variations.checkToggleStatus(false, v, tileItems,rightIconClick)
                toggleCheck.element = !toggleCheck.element
            } else {
                variations.checkToggleStatus(true, v, tileItems,rightIconClick)
                toggleCheck.element = !toggleCheck.element
            }
        }
    }

    /**
     * A single click runs exactly the same toggle as a double click, so either gesture changes the
     * checkbox state once.
     */
    override fun onSingleClick(v: View?) {
        if(toggleCheck.element) {
            if(variations.toggleCheckStatus) {
                variations.checkToggleStatus(false, v, tileItems,rightIconClick)
                toggleCheck.element = !toggleCheck.element
            } else {
                variations.checkToggleStatus(true, v, tileItems,rightIconClick)
                toggleCheck.element = !toggleCheck.element
            }
        }else {
            if(variations.toggleCheckStatus) {
                variations.checkToggleStatus(false, v, tileItems,rightIconClick)
                toggleCheck.element = !toggleCheck.element
            } else {
                variations.checkToggleStatus(true, v, tileItems,rightIconClick)
                toggleCheck.element = !toggleCheck.element
            }
        }

    }
}
