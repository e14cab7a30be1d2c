/*
 * Handles each debounced lookup string. When the fragment's filtered list is empty, it parses the
 * text through the list view model and either shows the not-linked error or fetches proxy data.
 * Search results are then shown in both branches.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow.angbao

import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import kotlinx.coroutines.flow.FlowCollector

internal class ProxyCheckCollector(private val fragment: PKAngbaoPayNowListFragment) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        handleProxyCheck(value)
    }

    private fun handleProxyCheck(s: String) {
        // A null adapter or filtered list makes this comparison false, so that case only shows
        // results.
        if (fragment.adapter?.filteredList?.size == 0) {
            if (s.isNotEmpty()) fragment.showNoResults()
            fragment.view?.hideKeyboard()
            // An empty string skips the no-results message but is still parsed.
            val pair = fragment.listViewModel.parseSearchText(s)
            if(pair.first == "INVALID_PROXY")
            {
                fragment.showErrorMessage(fragment.uiModel?.errorUiModel?.errorNricNotLinked)
            }
            else{
                fragment.listViewModel.fetchProxyData(pair.second, pair.first, false)
            }
            fragment.showSearchResults()
        } else fragment.showSearchResults()
    }
}
