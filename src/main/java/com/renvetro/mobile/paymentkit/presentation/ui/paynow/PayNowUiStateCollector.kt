package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import binding2.setShowOrHide
import com.renvetro.mobile.payment.databinding.KitFragmentPayeeListBinding
import com.renvetro.mobile.paymentkit.common.extensions.showConfirmationDialog
import com.renvetro.mobile.paymentkit.domain.model.data.ContactItem
import kotlinx.coroutines.flow.FlowCollector
import app.payment.mapper.buildContactItems
import app.payment.mapper.buildCountryItems
import app.payment.mapper.buildFavoriteItems
import paynow.ui.state.PayNowState

/**
 * Turns each emitted PayNowState into updates on the fragment. It holds the fragment, so it should
 * not outlive the collection started in bindState.
 */
class PayNowUiStateCollector(
    private val fragment: PKPayNowListFragment
) : FlowCollector<PayNowState> {

    override suspend fun emit(value: PayNowState) {
        handleUiState(value)
    }

    /**
     * Runs from the delete dialog's callback. It turns search back on and shows full-screen
     * loading, then refetches, so the list is redrawn from a fresh favorites result.
     */
    private fun reloadAfterFavoriteDelete(fragment: PKPayNowListFragment): Unit = with(fragment) {
        isSearchEnabled = true
        isFullScreenLoading = true
        getViewModelOf().fetchFavoritePayeeList()
    }

    /**
     * Every result branch resets the loading row and both loading flags. Loading sets only the
     * inline flag, and Idle changes nothing.
     */
    private suspend fun handleUiState(state: PayNowState): Unit = with(fragment) {
        when (state) {
            is PayNowState.ContentLoaded -> {
                // Runs before the rule check below, which reads getUiModel().
                bindUiModelFromFlow(state.content)
                // Favorites are fetched only when the flag is exactly true; null or false skips
                // them. Contacts are fetched either way.
                if (getUiModel()?.ruleUiModel?.isPayNowFavoriteSupported == true) {
                    getViewModelOf().fetchFavoritePayeeList()
                }
                fetchContacts()
            }

            is PayNowState.CountryListLoaded -> {
                setUiModel(state.content)
                this@PayNowUiStateCollector.fragment.setPinnedItems(
                    context?.let {
                        val countryCode = getUiModel()?.viewUiModel?.defaultCountryCode
                        val countryList = getUiModel()?.viewUiModel?.countryCodeList
                        it.buildCountryItems(
                            defaultCountryCode = countryCode,
                            countries = countryList,
                        )
                    }
                )
            }

            is PayNowState.Idle -> {
                // Nothing to render for this state
            }

            is PayNowState.Loading -> {
                // Full-screen loading is left as it is here.
                isLoading = true
            }

            is PayNowState.Error -> {
                resetLoadingItem()
                isLoading = false
                isFullScreenLoading = false
                this@PayNowUiStateCollector.fragment.onError(state.error)
            }

            is PayNowState.FavoritePayeesLoaded -> {
                resetLoadingItem()
                isLoading = false
                isFullScreenLoading = false
                this@PayNowUiStateCollector.fragment.setFavoriteItems(
                    context?.let {
                        it.buildFavoriteItems(
                            buttonTitle = getUiModel()?.viewUiModel?.favorites,
                            favoriteList = state.favoriteList,
                            maskedSymbol = getUiModel()?.viewUiModel?.maskedSymbol,
                            isManageFavoriteSupported = getUiModel()?.ruleUiModel?.isManagePayNowFavoriteSupported,
                        )
                    }
                )
                // Called after setFavoriteItems so the rebuild sees the new favorites.
                this@PayNowUiStateCollector.fragment.rebuildList()
            }

            is PayNowState.ContactsLoaded -> {
                resetLoadingItem()
                isLoading = false
                isFullScreenLoading = false
                this@PayNowUiStateCollector.fragment.setContactItems(
                    context?.let {
                        it.buildContactItems(
                            yourContacts = getUiModel()?.viewUiModel?.yourContacts,
                            contactList = state.contactList,
                        )
                    }
                )
                this@PayNowUiStateCollector.fragment.rebuildList()
            }

            is PayNowState.ProxyResolutionSuccess -> {
                resetLoadingItem()
                isLoading = false
                isFullScreenLoading = false
                // A null clickedItem leaves the list as it is; only the loading state is cleared.
                state.clickedItem?.let { item ->
                    val selectedContact = mutableListOf(
                        ContactItem(
                            name = item.proxyNickName,
                            mobileNumber = getSearchText(),
                            displayNumber = getSearchText(),
                            isInitialShow = false,
                        )
                    )
                    val filteredItems = context?.let { ctx ->
                        ctx.buildContactItems(
                            contactList = selectedContact,
                        )
                    }
                    // The list is swapped for one row: the resolved nickname, with the search text
                    // as its number.
                    this@PayNowUiStateCollector.fragment.getRecyclerAdaptor()?.setFilteredList(filteredItems)
                    // Full redraw, since the whole list was replaced.
                    this@PayNowUiStateCollector.fragment.getRecyclerAdaptor()?.notifyDataSetChanged()
                }
            }

            is PayNowState.ProxyResolutionError -> {
                resetLoadingItem()
                // The failed item is shown alone with clicks disabled and the cancel button
                // visible.
                state.clickedItem?.let { item ->
                    val binding = fragment.binding as KitFragmentPayeeListBinding
                    binding.searchView.cancelTextView.setShowOrHide(true)
                    // Set before the list is built from this item.
                    item.isClickAllowed = false
                    val selectedContact = mutableListOf(item)
                    val filteredItems = context?.let { ctx ->
                        ctx.buildContactItems(
                            contactList = selectedContact,
                        )
                    }
                    this@PayNowUiStateCollector.fragment.getRecyclerAdaptor()?.setFilteredList(filteredItems)
                    this@PayNowUiStateCollector.fragment.getRecyclerAdaptor()?.notifyDataSetChanged()
                }
                // In this branch the loading flags are cleared after the list update.
                isLoading = false
                isFullScreenLoading = false
                updateShareMessage(state.clickedItem?.name)
                // The same message is shown and sent to analytics as "Contact Not Found".
                val errorMessage = getTitleMsg(state.proxyType)
                showError(errorMessage)
                getAnalyticsOf().trackError(
                    "Contact Not Found",
                    getViewModelOf().buildErrorMessage(
                        message = errorMessage,
                    ),
                )
            }

            is PayNowState.FavoritePayeeDeleted -> {
                resetLoadingItem()
                isLoading = false
                isFullScreenLoading = false
                // A null isSuccess counts as failure.
                val success = state.isSuccess == true
                val alertTitle = if (success) {
                    getUiModel()?.viewUiModel?.deleteFavoriteSuccess
                } else {
                    getUiModel()?.errorUiModel?.deleteFavoriteFailedHeader
                }
                val alertMessage = if (success) {
                    getUiModel()?.viewUiModel?.deleteFavoriteSuccess
                } else {
                    getUiModel()?.errorUiModel?.deleteFavoriteFailedMsg
                }

                // With no activity, no dialog is shown and no reload follows.
                activity?.showConfirmationDialog(
                    success,
                    title = alertTitle,
                    message = alertMessage,
                    ok = getUiModel()?.viewUiModel?.done,
                ) { reloadAfterFavoriteDelete(this@PayNowUiStateCollector.fragment) }
            }

            is PayNowState.NavigateToAmountEntryScreen -> {
                resetLoadingItem()
                isLoading = false
                isFullScreenLoading = false
                // Loading is cleared before leaving the screen.
                getNavigator().navigateToAmountEntry(state.bundleModel)
            }

            is PayNowState.NavigateToBillerInfoScreen -> {
                resetLoadingItem()
                isLoading = false
                isFullScreenLoading = false
                getNavigator().navigateToBillerInfo(state.bundleModel)
            }
        }
    }
}
