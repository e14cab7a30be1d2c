/*
 * Renders each emitted PayNowState onto a PKPayNowListFragment by updating its loaders, list
 * sections, dialogs and navigation. emit forwards every state to handleUiState, which branches on
 * the state type and uses the fragment's members through with(fragment). The shared state lives on
 * the fragment. The uiModel set by the content and country states supplies the labels, masks and
 * flags that later branches read, so those values are null until uiModel is set. The favorite and
 * contact branches store their items and call rebuildList. The proxy branches swap the adapter's
 * filtered list directly.
 */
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

class PayNowUiStateCollector(
    private val fragment: PKPayNowListFragment
) : FlowCollector<PayNowState> {

    /**
     * collect calls this once per state. It only delegates, so all rendering decisions live in
     * handleUiState.
     */
    override suspend fun emit(value: PayNowState) {
        handleUiState(value)
    }

    /**
     * Runs as the delete-result dialog's action. It shows the full-screen loader and refetches
     * favorites, and the later FavoritePayeesLoaded state hides that loader again.
     */
    private fun reloadAfterFavoriteDelete(fragment: PKPayNowListFragment): Unit = with(fragment) {
        searchEnabled = true
        setFullScreenLoader(true)
        listViewModel.fetchFavoritePayeeList()
    }

    private suspend fun handleUiState(state: PayNowState): Unit = with(fragment) {
        when (state) {
            is PayNowState.ContentLoaded -> {
                // Runs before the rule check below, which reads uiModel.
                state.content?.let { bindUiModel(it) }
                // The fetch happens only when the flag is exactly true. A null uiModel, rule model
                // or flag skips it.
                if (uiModel?.ruleUiModel?.isPayNowFavoriteSupported == true) {
                    listViewModel.fetchFavoritePayeeList()
                }
                // Runs on every ContentLoaded, including when content was null.
                checkContactsPermission()
            }

            is PayNowState.CountryListLoaded -> {
                // uiModel is replaced even when content is null, which makes every later label
                // lookup return null.
                uiModel = state.content
                // With no context, for example once the fragment is detached, pinnedItems becomes
                // null.
                this@PayNowUiStateCollector.fragment.pinnedItems = (
                    context?.let {
                        val countryCode = uiModel?.viewUiModel?.defaultCountryCode
                        val countryList = uiModel?.viewUiModel?.countryCodeList
                        it.buildCountryItems(
                            defaultCountryCode = countryCode,
                            countryList = countryList,
                        )
                    }
                )
            }

            is PayNowState.Idle -> {
                // Nothing to render for this state
            }

            is PayNowState.ContentError -> {
                // Nothing to render for this state
            }

            is PayNowState.Loading -> {
                // Only the transparent loader is shown here. Later result states hide it.
                setTransparentLoading(true)
            }

            is PayNowState.Error -> {
                resetLoadingItem()
                setTransparentLoading(false)
                setFullScreenLoader(false)
                // Both loaders are cleared first so that none stays visible while the error is
                // handled.
                this@PayNowUiStateCollector.fragment.handleError(state.error)
            }

            is PayNowState.FavoritePayeesLoaded -> {
                resetLoadingItem()
                setTransparentLoading(false)
                setFullScreenLoader(false)
                // The label, masked symbol and manage flag come from uiModel. If favorites arrive
                // before uiModel is set, each of these is passed as null.
                this@PayNowUiStateCollector.fragment.favoriteItems = (
                    context?.let {
                        it.buildFavoriteItems(
                            favoriteSectionLabel = uiModel?.viewUiModel?.favorites,
                            favoriteList = state.favoriteList,
                            maskedSymbol = uiModel?.viewUiModel?.maskedSymbol,
                            isManagePayNowFavoriteSupported = uiModel?.ruleUiModel?.isManagePayNowFavoriteSupported,
                        )
                    }
                )
                // The section is stored first, then the whole list is rebuilt so the new favorites
                // appear.
                this@PayNowUiStateCollector.fragment.rebuildList()
            }

            is PayNowState.ContactsLoaded -> {
                resetLoadingItem()
                setTransparentLoading(false)
                setFullScreenLoader(false)
                this@PayNowUiStateCollector.fragment.contactItems = (
                    context?.let {
                        it.buildContactItems(
                            contactSectionLabel = uiModel?.viewUiModel?.yourContacts,
                            contactList = state.contactList,
                        )
                    }
                )
                this@PayNowUiStateCollector.fragment.rebuildList()
            }

            is PayNowState.ProxyResolutionSuccess -> {
                resetLoadingItem()
                setTransparentLoading(false)
                setFullScreenLoader(false)
                // A null clickedItem still hides the loaders but leaves the list unchanged.
                state.clickedItem?.let { item ->
                    val selectedContact = mutableListOf(
                        ContactItem(
                            name = item.proxyNickName,
                            mobileNumber = getSearchBoxText(),
                            displayNumber = getSearchBoxText(),
                            isInitialShow = false,
                        )
                    )
                    // Builds one row whose name is the proxy nickname and whose mobile and display
                    // numbers are both the search text. For example, a resolved number typed into
                    // the search box shows as a single row with that number.
                    val filteredItems = context?.let { ctx ->
                        ctx.buildContactItems(
                            contactList = selectedContact,
                        )
                    }
                    // The adapter's content is replaced wholesale by this one row, which is why a
                    // full notifyDataSetChanged follows.
                    this@PayNowUiStateCollector.fragment.recyclerAdaptor?.setFilteredList(filteredItems)
                    this@PayNowUiStateCollector.fragment.recyclerAdaptor?.notifyDataSetChanged()
                }
            }

            is PayNowState.ProxyResolutionError -> {
                resetLoadingItem()
                state.clickedItem?.let { item ->
                    val binding = fragment.binding
                    // Shows the search view's cancel text so the query can be cleared.
                    binding.searchView.cancelTextView.setShowOrHide(true)
                    // This mutates the clicked item itself, so the single row rendered below
                    // cannot be tapped again.
                    item.isClickAllowed = false
                    val selectedContact = mutableListOf(item)
                    val filteredItems = context?.let { ctx ->
                        ctx.buildContactItems(
                            contactList = selectedContact,
                        )
                    }
                    this@PayNowUiStateCollector.fragment.recyclerAdaptor?.setFilteredList(filteredItems)
                    this@PayNowUiStateCollector.fragment.recyclerAdaptor?.notifyDataSetChanged()
                }
                setTransparentLoading(false)
                setFullScreenLoader(false)
                // Receives null when clickedItem is null.
                updateShareLinkText(state.clickedItem?.name)
                // The message depends on proxyType. The same string is shown to the user and sent
                // with the analytics event.
                val errorMessage = getProxyErrorMessage(state.proxyType)
                showError(errorMessage)
                getAnalytics.trackEvent(
                    "Contact Not Found",
                    listViewModel.getTagManagerModelWithMessage(errorMsg = errorMessage),
                )
            }

            is PayNowState.FavoritePayeeDeleted -> {
                resetLoadingItem()
                setTransparentLoading(false)
                setFullScreenLoader(false)
                // A null isSuccess is treated as a failure.
                val success = state.isSuccess == true
                // On success, the title and message are the same deleteFavoriteSuccess text. On
                // failure, both the header and the message come from errorUiModel.
                val alertTitle = if (success) {
                    uiModel?.viewUiModel?.deleteFavoriteSuccess
                } else {
                    uiModel?.errorUiModel?.deleteFavoriteFailedHeader
                }
                val alertMessage = if (success) {
                    uiModel?.viewUiModel?.deleteFavoriteSuccess
                } else {
                    uiModel?.errorUiModel?.deleteFavoriteFailedMsg
                }

                // With no activity, no dialog appears and the favorites reload never runs, because
                // the reload is triggered only by the dialog action.
                activity?.showConfirmationDialog(
                    success,
                    title = alertTitle,
                    description = alertMessage,
                    rightActionText = uiModel?.viewUiModel?.done,
                ) { reloadAfterFavoriteDelete(this@PayNowUiStateCollector.fragment) }
            }

            is PayNowState.NavigateToAmountEntryScreen -> {
                resetLoadingItem()
                setTransparentLoading(false)
                setFullScreenLoader(false)
                // Loaders are cleared before navigating with the state's bundleModel.
                controller.showAmountEntry(state.bundleModel)
            }

            is PayNowState.NavigateToBillerInfoScreen -> {
                resetLoadingItem()
                setTransparentLoading(false)
                setFullScreenLoader(false)
                // Follows the same order as the amount entry branch: loaders are cleared first,
                // then navigation happens.
                controller.showBillerInfo(state.bundleModel)
            }
        }
    }
}
