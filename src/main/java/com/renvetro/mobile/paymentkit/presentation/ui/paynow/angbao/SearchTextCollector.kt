/*
 * Handles each debounced search string. It stores the string on the fragment, forwards it to
 * lookupEvents when it is long enough or a search is active, shows or hides the search overlay,
 * and reapplies the list filter.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow.angbao

import binding2.setShowOrHide
import com.renvetro.mobile.payment.databinding.KitFragmentPayeeListAngbaoBinding
import kotlinx.coroutines.flow.FlowCollector

internal class SearchTextCollector(private val fragment: PKAngbaoPayNowListFragment) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        handleSearchText(value)
    }

    private fun handleSearchText(s: String) {
        fragment.searchText = s
        val paynowId = s.length

        // Falls back to 8 when no rule model is present. With 8, a 7-character entry is forwarded
        // only if searchActive is true.
        val requiredNumberLength = fragment.uiModel?.ruleUiModel?.mobileNumberLength ?: 8

        // Text ending with the view model's PayNow settings value is never forwarded for lookup.
        if ((paynowId >= requiredNumberLength) && !s.endsWith(fragment.listViewModel.getPayNowSettings())) {
            fragment.lookupEvents.tryEmit(s)
        } else if ((fragment.searchActive == true) && !s.endsWith(fragment.listViewModel.getPayNowSettings())) {
            fragment.lookupEvents.tryEmit(s)
        }

        if (fragment.searchText.isEmpty()) {
            fragment.searchText = ""
            fragment.removeRecentItems()
            // Cleared text brings back the overlay unless the search was cancelled.
            if (!fragment.searchCancelled) {
                fragment.binding.searchOverlay.setShowOrHide(true)
            }
        }
        else fragment.binding.searchOverlay.setShowOrHide(false)

        // A lone plus sign repopulates the adapter.
        if(s.isNotEmpty() && s == "+")
            fragment.populateAdapter()
        if(s.length > 1)
        {
            // A Char compared with a String is never equal, so this branch does not run
            if(s[0].equals("+") && !fragment.pendingRefresh)
            {
                fragment.searchText = s

            }
        }
        // Filtering runs only once an adapter exists.
        fragment.adapter?.let { fragment.applySearchFilter(s) }

    }
}
