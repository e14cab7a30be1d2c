package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import binding2.setShowOrHide
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the search text typed by the user: stores it, requests a refresh when the
 * entry qualifies, toggles the search overlay and filters the list.
 */
internal class SearchTextCollector(
    private val fragment: PKPayNowListFragment
) : FlowCollector<String> {
    
    override suspend fun emit(searchText: String) {
        handleSearchText(searchText)
    }
    
    private fun handleSearchText(searchText: String) {
        
        fragment.searchText = searchText

        val length = searchText.length
        // Falls back to 8 characters when the rule model or its mobile number length is missing.
        val minLength = fragment.uiModel?.ruleUiModel?.mobileNumberLength ?: 8
        
        // Request a refresh when the entry is at least a mobile number long, or when the
        // fragment's flag is set, unless the entry already ends with the view model's suffix
        when {
            // Entries ending in the view model's payNowSettings never refresh here, and the result
            // of tryEmit is ignored.
            length >= minLength && !searchText.endsWith(fragment.listViewModel.getPayNowSettings()) -> {
                fragment.refreshRequestsInput.tryEmit(searchText)
            }
            
            // A null hasSearchResults counts as false, so only an explicit true refreshes shorter
            // entries.
            fragment.hasSearchResults == true && 
            !searchText.endsWith(fragment.listViewModel.getPayNowSettings()) -> {
                fragment.refreshRequestsInput.tryEmit(searchText)
            }
        }
        
        // Handle empty search
        if (fragment.searchText.isEmpty()) {
            fragment.searchText = ""
            fragment.clearSelectedItems()
            
            // The overlay stays hidden while isCancelled is set.
            if (!fragment.cancelled) {
                fragment.binding.searchOverlay.setShowOrHide(true)
            }
        } else {
            fragment.binding.searchOverlay.setShowOrHide(false)
        }

        // Handle "+" symbol trigger
        if (searchText.isNotEmpty() && searchText == "+") {
            // Only the exact entry "+" rebuilds the list.
            fragment.rebuildList()
        }

        // Handle "+" prefix detection
        if (searchText.length > 1) {
            if (searchText[0].equals("+")) {
                if (!fragment.needsRefresh) {
                    fragment.searchText = searchText
                }
            }
        }
        
        // Only filter if recyclerAdaptor is not null
        if (fragment.recyclerAdaptor != null) {
            // Skipped until the adaptor exists.
            fragment.applySearchFilter(searchText)
        }
    }
}
