/*
 * Groups an item type, layout resource, view holder class and bind callback into one mutable data
 * record.
 */
package com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview

import androidx.recyclerview.widget.RecyclerView

data class CustomViewTypeData(
    var itemType: Int,
    var layoutRes: Int,
    var viewHolder: Class<out RecyclerView.ViewHolder>,
    var updateMethod: UpdateCustomViewHolderOnBind
)
