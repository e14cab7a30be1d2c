/*
 * Applies each PayNowState to the Angbao payee list fragment by writing directly into the
 * fragment's shared fields (uiModel, recentItems, favoriteItems, contactItems) and its adapter.
 * The content states store the UI model, and later states read their labels and feature rules from
 * it. Most result states first clear the item, full-screen and transparent loaders, then update
 * the list, show an error or navigate.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow.angbao

import com.renvetro.mobile.payment.databinding.KitFragmentPayeeListAngbaoBinding
import com.renvetro.mobile.paymentkit.common.extensions.showConfirmationDialog
import com.renvetro.mobile.paymentkit.domain.model.data.ContactItem
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.PKPayNowListViewModel
import app.payment.mapper.buildContactItems
import app.payment.mapper.buildCountryItems
import app.payment.mapper.buildFavoriteItems
import binding2.setShowOrHide
import kotlinx.coroutines.flow.FlowCollector
import paynow.ui.state.PayNowState

internal class UiStateCollector(
    private val fragment: PKAngbaoPayNowListFragment,
) : FlowCollector<PayNowState> {
    /**
     * The handling is synchronous, so the next state is not processed until this one has been
     * applied to the fragment.
     */
    override suspend fun emit(value: PayNowState) {
        handleUiState(value)
    }

    private fun handleUiState(state: PayNowState) {
        when (state) {
            is PayNowState.ContentLoaded -> {
                fragment.uiModel = state.content
                // The == true check treats a missing rule model or a null flag as unsupported, so
                // favorites are fetched only when the flag is explicitly set.
                if (fragment.uiModel?.ruleUiModel?.isPayNowFavoriteSupported == true) {
                    fragment.listViewModel.fetchFavoritePayeeList()
                }
                // Binds whatever was just stored in uiModel and skips binding when the loaded
                // content is null.
                fragment.uiModel?.let { fragment.bindUiModel(it) }
            }

            is PayNowState.CountryListLoaded -> {
                fragment.uiModel = state.content
                // Builds the recent list from the default country code and the code list. It stays
                // null when the fragment has no context, and the adapter is not repopulated in
                // this branch.
                fragment.recentItems = fragment.context?.let { ctx ->
                    ctx.buildCountryItems(
                        fragment.uiModel?.let { it.viewUiModel?.defaultCountryCode },
                        fragment.uiModel?.let { it.viewUiModel?.countryCodeList },
                    ).toMutableList()
                }
            }

            is PayNowState.ContentError -> {
                // Nothing to update for this state
            }

            is PayNowState.Idle -> {
                // Nothing to update for this state
            }

            is PayNowState.Loading -> {
                // Only turns the full-screen loader on; the error and result branches below turn
                // it off again.
                fragment.setFullScreenLoading(true)
            }

            is PayNowState.Error -> {
                // Clears every loader before delegating the error, so no loader stays visible over
                // the error UI.
                fragment.clearItemLoading()
                fragment.setFullScreenLoading(false)
                fragment.setTransparentLoading(false)
                fragment.handleError(state.error)
            }

            is PayNowState.FavoritePayeesLoaded -> {
                fragment.clearItemLoading()
                fragment.setFullScreenLoading(false)
                fragment.setTransparentLoading(false)
                // Combines the favorites label, the loaded payees, the mask symbol and the
                // manage-favorites rule into list items. The list is null without a context, and
                // populateAdapter then refreshes the list.
                fragment.favoriteItems = fragment.context?.let { ctx ->
                    ctx.buildFavoriteItems(
                        fragment.uiModel?.viewUiModel?.favorites,
                        state.favoriteList,
                        fragment.uiModel?.viewUiModel?.maskedSymbol,
                        fragment.uiModel?.ruleUiModel?.isManagePayNowFavoriteSupported,
                        true,
                    ).toMutableList()
                }
                fragment.populateAdapter()
            }

            is PayNowState.ContactsLoaded -> {
                fragment.clearItemLoading()
                fragment.setFullScreenLoading(false)
                fragment.setTransparentLoading(false)
                // Maps device contacts under the yourContacts label for the Angbao flow. Like the
                // favorites list, it is null when the fragment has no context.
                fragment.contactItems = fragment.context?.let { ctx ->
                    ctx.buildContactItems(
                        fragment.uiModel?.viewUiModel?.yourContacts,
                        state.contactList,
                        isFromAngbaoFlow = true,
                    ).toMutableList()
                }
                fragment.populateAdapter()
            }

            is PayNowState.ProxyResolutionSuccess -> {
                fragment.clearItemLoading()
                fragment.setFullScreenLoading(false)
                fragment.setTransparentLoading(false)
                // On a resolved proxy, shows exactly one row. That row pairs the nickname returned
                // for the clicked item with the current search text, which is used as both the
                // stored and the displayed number.
                state.clickedItem?.let {
                    mutableListOf(
                        ContactItem(
                            name = it.proxyNickName,
                            mobileNumber = fragment.getSearchText(),
                            displayNumber = fragment.getSearchText(),
                            isInitialShow = false,
                        ),
                    )
                }?.let {
                    fragment.context?.let { ctx ->
                        ctx.buildContactItems(
                            contactList = it,
                            isFromAngbaoFlow = true,
                        )
                    }.apply {
                        // The filtered list is replaced as a whole rather than diffed, so
                        // notifyDataSetChanged redraws every row.
                        fragment.adapter?.filteredList = this
                        fragment.adapter?.notifyDataSetChanged()
                    }
                }
            }

            is PayNowState.ProxyResolutionError -> {
                fragment.clearItemLoading()
                // The clicked item itself is made non-clickable and shown alone, and the search
                // cancel text becomes visible. When clickedItem is null, the list is left
                // unchanged.
                state.clickedItem?.apply {
                    fragment.binding.searchView.getCancelTextView()
                        .setShowOrHide(true)
                    isClickAllowed = false
                }?.let {
                    mutableListOf(it)
                }?.let {
                    fragment.context?.let { ctx ->
                        ctx.buildContactItems(
                            contactList = it,
                            isFromAngbaoFlow = true,
                        )
                    }.apply {
                        fragment.adapter?.filteredList = this
                        fragment.adapter?.notifyDataSetChanged()
                    }
                }
                fragment.setFullScreenLoading(false)
                fragment.setTransparentLoading(false)
                // The invite text uses the clicked item's name, which is null when the state
                // carries no clicked item.
                fragment.updateInviteText(state.clickedItem?.name)
                // apply returns the message unchanged, so after it is shown, the same text passes
                // through let into the "Contact Not Found" analytics event.
                fragment.getProxyErrorMessage(state.proxyType).apply {
                    fragment.showErrorMessage(this)
                }.let {
                    fragment.analytics
                        .trackEvent(
                            "Contact Not Found",
                            fragment.listViewModel.getTagManagerModelWithMessage(true, it),
                        )
                }
            }

            is PayNowState.FavoritePayeeDeleted -> {
                fragment.clearItemLoading()
                fragment.setFullScreenLoading(false)
                fragment.setTransparentLoading(false)
                // isSuccess == true treats null as a failure. On success, the header and the
                // message are both deleteFavoriteSuccess; on failure, they come from errorUiModel.
                // The dialog action refocuses search, shows the transparent loader and refetches
                // favorites, and the FavoritePayeesLoaded branch later clears that loader.
                fragment.activity?.showConfirmationDialog(
                    state.isSuccess == true,
                    if (state.isSuccess == true) {
                        fragment.uiModel?.viewUiModel?.deleteFavoriteSuccess
                    } else {
                        fragment.uiModel?.errorUiModel?.deleteFavoriteFailedHeader
                    },
                    if (state.isSuccess == true) {
                        fragment.uiModel?.viewUiModel?.deleteFavoriteSuccess
                    } else {
                        fragment.uiModel?.errorUiModel?.deleteFavoriteFailedMsg
                    },
                    fragment.uiModel?.viewUiModel?.done,
                    onRightActionListener = {
                        fragment.searchFocus = true
                        fragment.setTransparentLoading(true)
                        fragment.listViewModel.fetchFavoritePayeeList()
                    },
                )
            }

            is PayNowState.NavigateToAmountEntryScreen -> {
                fragment.clearItemLoading()
                fragment.setFullScreenLoading(false)
                fragment.setTransparentLoading(false)
                // The loaders are cleared before navigating, so none stay visible on this screen
                // behind the amount entry screen.
                fragment.navigator.showAmountEntry(state.bundleModel)
            }

            is PayNowState.NavigateToBillerInfoScreen -> {
                fragment.clearItemLoading()
                fragment.setFullScreenLoading(false)
                fragment.setTransparentLoading(false)
                // Uses the same loader teardown as above, then passes bundleModel to the biller
                // info screen.
                fragment.navigator.showBillerInfo(state.bundleModel)
            }
        }
    }
}
