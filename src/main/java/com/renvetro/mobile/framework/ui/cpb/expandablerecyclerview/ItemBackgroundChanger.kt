package com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * childPosition is nullable, so implementations must handle a null value.
 */
@SuppressWarnings("WeakerAccess")
interface ItemBackgroundChanger {

    /**
     * Applies the background for the item bound to [holder].
     */
    fun setItemBackground(
        groupPosition: Int,
        childPosition: Int?,
        actualPosition: Int,
        itemCount: Int,
        holder: RecyclerView.ViewHolder
    )
}
