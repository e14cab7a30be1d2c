/*
 * Declares one callback that updates a recycler view holder's data when it is bound, given its
 * adapter, group and optional child positions.
 */
package com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * dynamically update view holder data
 */
interface UpdateCustomViewHolderOnBind {
    fun onBind(
        holder: RecyclerView.ViewHolder,
        position: Int,
        groupPosition: Int,
        childPosition: Int?
    )

}
