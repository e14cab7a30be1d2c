/*
 * Matches CompositeTileChevronActivateDelegate line for line: once the default node info is set,
 * it adds a click action whose label is the activate string from the holder's item view resources,
 * so either delegate gives the same announcement.
 */
package com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import android.view.View

import androidx.core.view.AccessibilityDelegateCompat

import com.renvetro.mobile.framework.ui.R

class CompositeTileChevronActivateDelegateSecond(private val holder: ExpandableAdapter.CompositeTileChevronTypeViewHolder) : AccessibilityDelegateCompat() {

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
