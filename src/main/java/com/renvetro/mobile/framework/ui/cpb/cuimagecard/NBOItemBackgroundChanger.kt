/*
 * Sets a holder's background from its position and optional item count.
 */
package com.renvetro.mobile.framework.ui.cpb.cuimagecard

interface NBOItemBackgroundChanger {
    fun setItemBackground(position: Int, itemCount: Int? = null, holder: CuImageCardNBOVertical.Adapter.NBOViewHolder)
}
