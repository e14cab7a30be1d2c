/*
 * Builds the accessibility node for a search view host. It labels the click action, makes the
 * search field screen-reader focusable, and hands the close icon's description and role to the
 * search view when both are given.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class SearchBoxAccessibilityDelegate(private val searchTapAnnounce: String?, private val searchView: CuSearchView, private val closeIconContent: String?, private val closeIconRole: String?) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Gives the click action the spoken label searchTapAnnounce, so screen readers announce it
        // instead of the default click wording.
        info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, searchTapAnnounce))
        // This runs each time the host's node info is built, so every rebuild also moves input
        // focus to the search field.
        searchView.searchEditText.requestFocus()
        searchView.searchEditText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        searchView.searchEditText.setScreenReaderFocusable(true)
        // Both strings must be non-null and non-empty; otherwise the close icon is left untouched.
        if (!closeIconContent
                .isNullOrEmpty() && !closeIconRole
                .isNullOrEmpty()){
            searchView.setCloseIconAccessibility(searchView.closeIconLL,closeIconContent,closeIconRole)
        }
    }
}
