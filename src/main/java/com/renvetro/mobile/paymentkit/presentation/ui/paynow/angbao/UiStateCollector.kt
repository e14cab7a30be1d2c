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
    override suspend fun emit(value: PayNowState) {
        handleUiState(value)
    }

    private fun handleUiState(state: PayNowState) {
        when (state) {
            is PayNowState.ContentLoaded -> {
                // uiModel must be set first, because uiModelOf() and renderUiModel() read it.
                fragment.uiModel = state.content
                // A null flag counts as unsupported, so favorites are not requested.
                if (fragment.uiModelOf()?.ruleUiModel?.isPayNowFavoriteSupported == true) {
                    fragment.viewModelOf<PKPayNowListViewModel>().fetchFavoritePayeeList()
                }
                fragment.renderUiModel()
            }

            is PayNowState.CountryListLoaded -> {
                fragment.countryListOf = state.countryList
                // With no context (fragment detached) recentItemsOf becomes null.
                fragment.recentItemsOf = fragment.context?.let { ctx ->
                    ctx.buildCountryItems(
                        fragment.uiModelOf()?.let { it.viewUiModel?.defaultCountryCode },
                        fragment.uiModelOf()?.let { it.viewUiModel?.countryCodeList },
                    )
                }
            }

            is PayNowState.ContentError -> {
                // Nothing to update for this state
            }

            is PayNowState.Loading -> {
                fragment.setFullScreenLoadingOf(true)
            }

            is PayNowState.Error -> {
                // Every result state turns off all three loaders so no spinner stays visible over
                // the outcome.
                fragment.clearItemLoadingOf()
                fragment.setFullScreenLoadingOf(false)
                fragment.showTransparentLoading(false)
                fragment.showErrorMessageOf(state.error)
            }

            is PayNowState.FavoritePayeesLoaded -> {
                fragment.clearItemLoadingOf()
                fragment.setFullScreenLoadingOf(false)
                fragment.showTransparentLoading(false)
                fragment.favoriteItemsOf = fragment.context?.let { ctx ->
                    ctx.buildFavoriteItems(
                        fragment.uiModelOf()?.viewUiModel?.favorites,
                        state.favoriteList,
                        fragment.uiModelOf()?.viewUiModel?.maskedSymbol,
                        fragment.uiModelOf()?.ruleUiModel?.isManagePayNowFavoriteSupported,
                        true,
                    )
                }
                fragment.populateAdapterOf()
            }

            is PayNowState.ContactsLoaded -> {
                fragment.clearItemLoadingOf()
                fragment.setFullScreenLoadingOf(false)
                fragment.showTransparentLoading(false)
                fragment.contactItemsOf = fragment.context?.let { ctx ->
                    ctx.buildContactItems(
                        fragment.uiModelOf()?.viewUiModel?.yourContacts,
                        state.contactList,
                        isAngbao = true,
                    )
                }
                fragment.populateAdapterOf()
            }

            is PayNowState.ProxyResolutionSuccess -> {
                fragment.clearItemLoadingOf()
                fragment.setFullScreenLoadingOf(false)
                fragment.showTransparentLoading(false)
                // The single result row takes its name from the resolved proxy and its number from
                // the current search text. If clickedItem is null the list is left unchanged.
                state.clickedItem?.let {
                    mutableListOf(
                        ContactItem(
                            name = it.proxyNickName,
                            mobileNumber = fragment.getSearchTextOf(),
                            displayNumber = fragment.getSearchTextOf(),
                            isInitialShow = false,
                        ),
                    )
                }?.let {
                    fragment.context?.let { ctx ->
                        ctx.buildContactItems(
                            items = it,
                            isAngbao = true,
                        )
                    }.apply {
                        // filteredList is replaced in full, so the whole list is redrawn.
                        fragment.adapterOf()?.filteredList = this
                        fragment.adapterOf()?.notifyDataSetChanged()
                    }
                }
            }

            is PayNowState.ProxyResolutionError -> {
                fragment.clearItemLoadingOf()
                state.clickedItem?.apply {
                    (fragment.binding as KitFragmentPayeeListAngbaoBinding).searchView.getCancelTextView()
                        .setShowOrHide(true)
                    // Marks the unresolved entry as not clickable and shows the cancel text. This
                    // mutates the item held by the state.
                    clickAllowed = false
                }?.let {
                    mutableListOf(it)
                }?.let {
                    fragment.context?.let { ctx ->
                        ctx.buildContactItems(
                            items = it,
                            isAngbao = true,
                        )
                    }.apply {
                        fragment.adapterOf()?.filteredList = this
                        fragment.adapterOf()?.notifyDataSetChanged()
                    }
                }
                // Here loaders are cleared only after the list is replaced.
                fragment.setFullScreenLoadingOf(false)
                fragment.showTransparentLoading(false)
                fragment.updateInviteTextOf(state.clickedItem?.name)
                // The same proxy error that is shown is also attached to the analytics event.
                fragment.getProxyErrorFor(state.proxyType).apply {
                    fragment.showProxyErrorOf(this)
                }.let {
                    fragment.getAnalyticsOf()
                        .trackEvent(
                            "Contact Not Found",
                            fragment.viewModelOf<PKPayNowListViewModel>().getTagManagerModelWithMessage(true, it),
                        )
                }
            }

            is PayNowState.FavoritePayeeDeleted -> {
                fragment.clearItemLoadingOf()
                fragment.setFullScreenLoadingOf(false)
                fragment.showTransparentLoading(false)
                // A null isSuccess counts as failure. On success the same deleteFavoriteSuccess
                // text is used as both title and message. Closing the dialog refocuses search and
                // reloads favorites behind the transparent loader.
                fragment.activity?.showConfirmationDialog(
                    state.isSuccess == true,
                    if (state.isSuccess == true) {
                        fragment.uiModelOf()?.viewUiModel?.deleteFavoriteSuccess
                    } else {
                        fragment.uiModelOf()?.errorUiModel?.deleteFavoriteFailedHeader
                    },
                    if (state.isSuccess == true) {
                        fragment.uiModelOf()?.viewUiModel?.deleteFavoriteSuccess
                    } else {
                        fragment.uiModelOf()?.errorUiModel?.deleteFavoriteFailedMsg
                    },
                    fragment.uiModelOf()?.viewUiModel?.done,
                    result = {
                        fragment.setSearchFocusOf(true)
                        fragment.showTransparentLoading(true)
                        fragment.viewModelOf<PKPayNowListViewModel>().fetchFavoritePayeeList()
                    },
                )
            }

            is PayNowState.NavigateToAmountEntryScreen -> {
                fragment.clearItemLoadingOf()
                fragment.setFullScreenLoadingOf(false)
                fragment.showTransparentLoading(false)
                // Loaders are cleared before navigating so they are not left showing on return.
                fragment.navigatorOf().navigateToAmountEntry(state.bundleModel)
            }

            is PayNowState.NavigateToBillerInfoScreen -> {
                fragment.clearItemLoadingOf()
                fragment.setFullScreenLoadingOf(false)
                fragment.showTransparentLoading(false)
                fragment.navigatorOf().navigateToBillerInfo(state.bundleModel)
            }
        }
    }
}
