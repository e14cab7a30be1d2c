package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the refreshed search text: when the filtered list is empty, parses the entry and
 * either reports an invalid proxy or passes it to the view model, then shows the results.
 */
internal class ProxyResultCollector(
    private val fragment: PKPayNowListFragment
) : FlowCollector<String> {
    
    override suspend fun emit(proxyResult: String) {
        handleProxyResult(proxyResult)
    }
    
    private fun handleProxyResult(searchText: String) {
        // Check if recycler adaptor filtered list is empty
        if (fragment.recyclerAdaptor?.filteredList?.size == 0) {
            
            // Show the no-results state for a non-empty search
            when {
                // An empty entry is still parsed below; only the no-results state is skipped.
                searchText.isNotEmpty() -> {
                    fragment.showNoResults()
                }
            }
            
            // Does nothing when the fragment has no view.
            fragment.view?.hideKeyboard()
            
            // Parse search for invalid format
            val parseResult = fragment.listViewModel.parseSearchText(searchText)
            when {
                parseResult.first == "INVALID_PROXY" -> {
                    val message = fragment.uiModel?.errorUiModel?.errorNricNotLinked
                    // The message may be null when the error model is missing.
                    fragment.showError(message)
                }
                else -> {
                    // Passes the parse result's second value before its first.
                    fragment.listViewModel.makeProxyResolutionApiCall(parseResult.second , parseResult.first, null, null, null ,false)
                }
            }
            
            // Show results
            fragment.showResultsView()
        } else {
            // Called when the filtered list is not empty
            fragment.showResultsView()
        }
    }
}
