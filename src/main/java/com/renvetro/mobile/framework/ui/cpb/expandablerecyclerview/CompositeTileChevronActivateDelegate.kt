/*
 * Gives a view an accessibility click action labelled with the activate string, read from the
 * resources of the chevron tile holder's item view; the superclass fills the default node info
 * first, and this action is added on top.
 */
package com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import android.view.View

import androidx.core.view.AccessibilityDelegateCompat

import com.renvetro.mobile.framework.ui.R

class CompositeTileChevronActivateDelegate(private val holder: ExpandableAdapter.CompositeTileChevronTypeViewHolder) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                holder.itemView.resources.getString(R.string.activate)
            )
        )
    }

}
