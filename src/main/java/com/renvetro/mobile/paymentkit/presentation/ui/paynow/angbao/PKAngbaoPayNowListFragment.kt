/*
 * Shows a searchable payee list for the angbao PayNow flow and turns a tapped row into a proxy
 * lookup or a favourite deletion in the view model. Typed text goes into searchEvents, is
 * debounced for one second, and is then applied by applySearchFilter, which filters the adapter
 * and picks which of the list, no-results text or error view is visible. View-model states reach
 * this fragment through BindStateCollector, while contacts are fetched on every resume once
 * permission is granted. populateAdapter merges the recent, favourite and contact lists into
 * displayItems and rebuilds the adapter; filtering does nothing until that adapter exists.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow.angbao

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.renvetro.mobile.framework.ui.utils.ShareUtils
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiInfoBtnClickListener
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentPayeeListAngbaoBinding
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardRecyclerItem
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.content.entity.countrylist.CountryCodeList
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.angbao.EmptyErrorHandler
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.extensions.AppPermission
import com.renvetro.mobile.paymentkit.common.extensions.showErrorSheet
import com.renvetro.mobile.paymentkit.common.extensions.handlePermissionsResult
import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.extensions.isPermissionGranted
import com.renvetro.mobile.paymentkit.common.extensions.requestPermission
import com.renvetro.mobile.paymentkit.common.extensions.runPermissionCheck
import com.renvetro.mobile.paymentkit.common.extensions.showErrorOrAlertSheet
import com.renvetro.mobile.paymentkit.common.extensions.showDeletePayeeSheet
import com.renvetro.mobile.paymentkit.common.extensions.applyLoaderStatus
import com.renvetro.mobile.paymentkit.common.utils.constants.FullScreenLoaderStatus
import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType
import com.renvetro.mobile.paymentkit.domain.model.data.ContactItem
import com.renvetro.mobile.paymentkit.domain.model.response.FavoritePayee
import com.renvetro.mobile.paymentkit.presentation.model.DeletePayeeData
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.PKPayNowListViewModel
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel.PayNowListUiModel
import analytics2.AnalyticsTracker
import analytics2.AnalyticsTrackerImpl
import logging.Logger
import app.payment.mapper.buildNfiItems
import navigation2.DashboardView
import app.paynow.navigation.AngbaoPayNowRouter
import app.paynow.navigation.PayNowRouter
import app.analytics2.AnalyticsTracker as QuaviTroTracker
import paynow.ui.state.PayNowState
import binding2.setShowOrHide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import javax.inject.Inject

class PKAngbaoPayNowListFragment :
    PaymentBaseFragment<PKPayNowListViewModel, KitFragmentPayeeListAngbaoBinding>(
        R.layout.kit_fragment_payee_list_angbao,
        PKPayNowListViewModel::class.java
    ) {
    /**
     * Position in the adapter's filtered list of the last row tapped; clearItemLoading uses it to
     * turn that row's spinner off after a lookup ends.
     */
    private var selectedIndex = 0

    @Inject
    lateinit var quaviTro: QuaviTroTracker

    @Inject
    lateinit var navigationController: DashboardView

    internal var adapter: CitiRecyclerAdaptor? = null
    internal var pendingRefresh = false
    internal var searchCancelled = false
    /**
     * Starts as null (no search yet); applySearchFilter sets it to true for VPA and full-mobile
     * queries and to false otherwise, and cancelling the search also sets it to false.
     */
    internal var searchActive: Boolean? = null
    internal var searchFocus: Boolean? = false
    /**
     * Read once when debouncedSearch is built, because property initialisers run in declaration
     * order; assigning a new value later does not change the debounce already applied.
     */
    private var debounceMillis = 1_000L
    private var lookupDelayMillis = 1_500L
    /**
     * Starts as an empty model so the null-safe reads below have a target before bindUiModel
     * replaces it with fetched content.
     */
    internal var uiModel: PayNowListUiModel? = PayNowListUiModel()
    /**
     * Favourite, contact and recent rows are kept apart from displayItems so populateAdapter can
     * rebuild the shown list from them in a fixed order.
     */
    internal var favoriteItems: MutableList<CitiRecyclerItem>? = ArrayList()
    internal var contactItems: MutableList<CitiRecyclerItem>? = ArrayList()
    /**
     * The list handed to the adapter; populateAdapter clears and refills it in place, and
     * removeRecentItems removes entries from it.
     */
    private var displayItems: MutableList<CitiRecyclerItem>? = ArrayList()
    internal var recentItems: MutableList<CitiRecyclerItem>? = ArrayList()
    /**
     * Rows built from nfiMap for a full mobile query; they replace the adapter's filtered list,
     * and are cleared once one of them is picked.
     */
    private var nfiItems: MutableList<CitiRecyclerItem>? = ArrayList()
    internal var searchText: String = ""
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails and never suspends, so the text watcher
     * can emit on every keystroke; only the newest text is kept.
     */
    private val searchEvents = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Only emits text that stays unchanged for debounceMillis; typing "A", "AB", "ABC" within one
     * second yields just "ABC". Because searchEvents replays its latest value, a new collector
     * first receives the latest text again.
     */
    val debouncedSearch = searchEvents.debounce(debounceMillis)
    /**
     * Fed elsewhere with text to look up; like searchEvents, it keeps only the newest value, so
     * the debounced flow below sees the last request.
     */
    internal val lookupEvents = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Waits 1.5 s of quiet before passing a lookup on, which is longer than the search debounce.
     */
    val debouncedLookup = lookupEvents.debounce(lookupDelayMillis)
    /**
     * Built lazily because navigationController is a lateinit injected field; creating the router
     * at construction would read it before injection and throw.
     */
    internal val navigator: PayNowRouter by lazy { AngbaoPayNowRouter(navigationController) }
    /**
     * Lazy for the same reason: quaviTro is only set once injection has run.
     */
    internal val analytics: AnalyticsTracker by lazy { AnalyticsTrackerImpl(quaviTro) }

    /** The screen's view model, for the state collectors. */
    internal val listViewModel: PKPayNowListViewModel get() = viewModel

    /**
     * Runs on every resume, so contacts are re-read each time the screen comes back.
     */
    override fun onFragmentResumed() {
        super.onFragmentResumed()

        // Check for contacts permission
        checkContactsPermission()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only a grant whose request code is 52 starts a contact fetch; both denial paths only
        // log, so the list then keeps whatever contacts it already has.
        handlePermissionsResult(
            requestCode,
            permissions,
            grantResults,
            onPermissionGranted = { permission ->
                if (permission.requestCode == 52) {
                    context?.let {
                        viewModel.fetchContacts(it.contentResolver)
                    }
                }
            },
            onPermissionDenied = {
                Logger.warn("Contacts Permission Denied")
            },
            onPermissionDeniedPermanently = {
                Logger.warn("Contacts Permission Denied")
            })
    }

    /**
     * Order matters: listeners are attached before the collectors start, so UI callbacks exist
     * before the first state arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStyling()
        bindListeners()
        bindState(viewModel.events)
        bindObservers()
        analytics.trackState("angbao")
    }

    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
        // Asks the view model for the screen content on the main dispatcher each time the status
        // bar colour is applied on entry.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.fetchContent()
        }
    }

    /**
     * Applies fetched labels to the header and search box. Assigning filters replaces any existing
     * input filters with AllCaps alone, so every typed letter reaches the search as upper case.
     */
    internal fun bindUiModel(content: PayNowListUiModel) {
        uiModel = content

        with(binding) {
            headerView.headerTitleText = uiModel?.viewUiModel?.pageTitle
            searchView.getSearchBoxEditText()?.hint = uiModel?.viewUiModel?.searchPlaceHolder
            searchView.getSearchBoxEditText()?.filters =
                arrayOf<InputFilter>(InputFilter.AllCaps()) // to capitalize the inserted text

            searchView.setOverlayLayout(searchOverlay)
            searchView.setCancelText(uiModel?.viewUiModel?.cancel)

            noListFoundView.text = uiModel?.errorUiModel?.errorNoContactsFound
        }
    }

    private fun bindObservers() {
        // apply the debounced search text to the list while the view is started
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is cancelled when the view stops and restarted when it starts, so no
            // search is applied while the screen is in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The search text (which also filters the list) and the proxy lookup are
                // collected by their collectors (ObserveSearch.kt).
                observeSearch(this@PKAngbaoPayNowListFragment)
            }
        }
    }

    private fun bindState(uiState: SharedFlow<PayNowState>) {
        // The states are applied by UiStateCollector while the view is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            BindStateCollector(uiState, this@PKAngbaoPayNowListFragment).collect()
        }
    }

    /**
     * Keeps the adapter in step after emptying the backing list, using the old size. It does
     * nothing when no adapter has been built yet.
     */
    private fun clearDisplayItems() {
        adapter?.let {
            val initalSize = displayItems?.size ?: 0
            displayItems?.clear()
            disableItemAnimator()
            it.notifyItemRangeChanged(0, initalSize)
        }
    }

    /**
     * Rebuilds the whole list: recent rows come first only when the search box holds exactly "+",
     * favourites follow only if the rule model supports them, and contacts always come last. A new
     * adapter is created on each call; the click lambdas read the adapter field when a click
     * happens, so they always use the current adapter.
     */
    internal fun populateAdapter() {
        clearDisplayItems()
        if (getSearchText().isNotEmpty() && getSearchText() == "+") {
            recentItems?.let {
                displayItems?.addAll(it)
            }
        }
        if (uiModel?.ruleUiModel?.isPayNowFavoriteSupported == true) {
            favoriteItems?.let {
                displayItems?.addAll(it)
            }
        }
        contactItems?.let {
            displayItems?.addAll(it)
        }
        val recyclerView: RecyclerView = binding.recyclerView
        setupLayoutManager(recyclerView)
        // If the fragment has no context, adapter becomes null and the RecyclerView is left
        // without an adapter.
        adapter = context?.let {
            CitiRecyclerAdaptor(
                it, displayItems,
                CitiInfoBtnClickListener { _, itemIndex, _ ->
                    val itemToUnFavorite = adapter?.filteredList?.get(itemIndex)
                    // Starts a two-step confirmation: the delete sheet, then an alert, and only
                    // after both does the view model delete the favourite by its uniqueKey.
                    deleteFavorite(
                        itemToUnFavorite?.headline,
                        itemToUnFavorite?.sublineOne,
                        itemToUnFavorite?.uniqueKey
                    )
                },
                CitiRecyclerViewClickListener { _, view, index, _ ->

                    analytics.trackEvent(
                        "selectaccount",
                        viewModel.getTagManagerModelForAngbaoFlow(true)
                    )
                    // The click is tracked before this bounds check, so a tap on a stale index is
                    // still counted but changes nothing else.
                    if ((adapter?.filteredList?.size ?: 0) <= index) {
                        return@CitiRecyclerViewClickListener
                    }
                    selectedIndex = index
                    val payload = adapter?.filteredList?.get(index)

                    when (payload) {
                        is CardRecyclerItem -> {
                            // A country code row writes its key into the search box and puts the
                            // cursor at the end. The text change reaches afterTextChanged, so the
                            // list is filtered again after the debounce.
                            if (payload.`object` is CountryCodeList) {
                                binding.searchView.getSearchBoxEditText()
                                    .setText((payload.`object` as CountryCodeList).key ?: "")
                                binding.searchView.getSearchBoxEditText()
                                    .setSelection(
                                        binding.searchView.getSearchBoxEditText().length()
                                    )
                                disableItemAnimator()

                                adapter?.notifyItemChanged(index)
                            } else if (payload.`object` is Map.Entry<*, *>) {
                                // A row from nfiItems appends its amountInSubline to the current
                                // search text, marks itself selected with the blue headline and
                                // tick, and hides both the list and the no-results text.
                                binding.searchView.getSearchBoxEditText().setText(
                                    String.format(
                                        getString(R.string.search_text),
                                        getSearchText(),
                                        payload.amountInSubline
                                    )
                                )
                                payload.setHeadLineSelectedTextColor(resources.getColor(R.color.blue))
                                payload.setShowRightIcon(true)
                                payload.setRightIcon(R.drawable.ic_tick)
                                disableItemAnimator()
                                adapter?.notifyItemChanged(index)
                                nfiItems?.clear()
                                binding.recyclerView.setShowOrHide(false)
                                binding.noListFoundView.setShowOrHide(false)
                            } else if (payload.`object` is ContactItem) {
                                val contactItem = payload.`object` as ContactItem
                                // parseSearchText yields a pair used here as (proxy type, proxy
                                // value); a contact without a name gives null for both.
                                val extractedText =
                                    contactItem.name?.let {
                                        viewModel.parseSearchText(
                                            it
                                        )
                                    }
                                analytics.trackEvent(
                                    "Payee Selection",
                                    viewModel.getTagManagerModelForRecipient(
                                        recipientName = payload.headline.orEmpty(),
                                        proxyType = extractedText?.first
                                    )
                                )
                                // A contact shown for the first time asks for the suggested proxy
                                // account and stops there; otherwise, if clicks are allowed, a
                                // plain proxy lookup runs. With clicks not allowed, neither call
                                // is made.
                                if (contactItem.isInitialShow == true && contactItem.isClickAllowed == true) {
                                    // Both lookup paths show a spinner on the row and a
                                    // transparent full-screen loader; clearItemLoading and
                                    // setTransparentLoading(false) undo these when the result
                                    // arrives.
                                    payload.setLoading(true)
                                    disableItemAnimator()
                                    adapter?.notifyItemChanged(index)
                                    setTransparentLoading(true)
                                    viewModel.fetchSuggestedProxyAccountId(
                                        extractedText?.second,
                                        extractedText?.first,
                                        contactItem = contactItem
                                    )
                                    return@CitiRecyclerViewClickListener
                                }
                                if (contactItem.isClickAllowed == true) {
                                    payload.setLoading(true)
                                    disableItemAnimator()
                                    adapter?.notifyItemChanged(index)
                                    setTransparentLoading(true)
                                    viewModel.fetchProxyData(
                                        extractedText?.second,
                                        extractedText?.first,
                                        false
                                    )
                                }
                            } else if (payload.`object` is FavoritePayee) {
                                payload.setLoading(true)
                                disableItemAnimator()
                                adapter?.notifyItemChanged(index)
                                view?.hideKeyboard()
                                setTransparentLoading(true)
                                val favoritePayee = payload.`object` as FavoritePayee
                                // The favourite's subline fills both the display and mobile number
                                // of the ContactItem passed on with the lookup.
                                val contactItem = ContactItem(
                                    name = payload.headline,
                                    displayNumber = payload.sublineOne,
                                    mobileNumber = payload.sublineOne
                                )
                                analytics.trackEvent(
                                    "Payee Selection",
                                    viewModel.getTagManagerModelForRecipient(
                                        true,
                                        payload.headline.orEmpty(),
                                        favoritePayee.proxyAccountIdType
                                    )
                                )
                                with(favoritePayee) {
                                    viewModel.fetchSuggestedProxyAccountId(
                                        proxyAccountId,
                                        proxyAccountIdType,
                                        favoritePayeeId,
                                        isFavorite = true,
                                        contactItem = contactItem
                                    )
                                }
                            }
                        }

                        else -> {

                        }
                    }
                }
            )
        }

        binding.recyclerView.adapter = adapter
    }

    /**
     * Removes from displayItems every entry equal to a recent row. The adapter is not notified
     * here, so the caller must refresh the list.
     */
    internal fun removeRecentItems() {
        if (recentItems?.isNotEmpty() == true) {
            recentItems?.let {
                displayItems?.removeAll(it)
            }
        }
    }

    internal fun clearItemLoading() {
        adapter?.let {
            // The elvis operator binds tighter than >, so this reads as (size or 0) >
            // selectedIndex and skips the reset when the list has shrunk below the saved index.
            if (it.filteredList?.size ?: 0 > selectedIndex) {
                val positionIn = adapter?.filteredList?.get(selectedIndex)
                positionIn?.setLoading(false)
                disableItemAnimator()
                it.notifyItemChanged(selectedIndex)
            }
        }
    }

    internal fun showSearchResults() {
        // Returns early when the fragment is detached or its view is gone, because filter
        // callbacks can arrive after that.
        if (!isAdded || view == null || binding == null) {
            return
        }
        with(binding) {
            noListFoundView.setShowOrHide(false)
            errorView.setShowOrHide(false)
            recyclerView.setShowOrHide(true)
            shareLink.setShowOrHide(false)
        }
    }

    internal fun showNoResults() {
        if (!isAdded || view == null || binding == null) {
            return
        }
        with(binding) {
            recyclerView.setShowOrHide(false)
            noListFoundView.setShowOrHide(true)
        }
    }

    /**
     * Shows the error view without hiding the list, so the two can be visible together.
     */
    internal fun showErrorMessage(errorMsg: String?) {
        with(binding) {
            noListFoundView.setShowOrHide(false)
            errorView.setShowOrHide(true)
            errorView.setErrorMsgText(errorMsg)
        }
    }

    /**
     * Fills the delete sheet with the row's name and account text; confirming it opens a second
     * alert through confirmDelete instead of deleting at once.
     */
    private fun deleteFavorite(
        name: String?,
        accountInfo: String?,
        uniqueId: String?
    ) {
        val deletePayeeData = DeletePayeeData(
            nameLabel = uiModel?.viewUiModel?.favoriteName,
            name = name,
            accountInfoLabel = uiModel?.viewUiModel?.favoriteNumber,
            accountInfo = accountInfo,
            positiveButton = uiModel?.viewUiModel?.delete,
            negativeButton = uiModel?.viewUiModel?.cancel,
            positiveButtonAction = { -> confirmDelete(uniqueId) }
        )
        context?.showDeletePayeeSheet(deletePayeeData)
    }

    private fun confirmDelete(uniqueId: String?) {
        val errorData = ErrorData(
            title = uiModel?.viewUiModel?.deleteFavoriteHeader,
            msg = uiModel?.viewUiModel?.deleteFavoriteMsg,
            positiveButton = uiModel?.viewUiModel?.confirm,
            negativeButton = uiModel?.viewUiModel?.cancel,
        )
        context?.showErrorOrAlertSheet(
            errorData,
            isAlert = true,
            primaryAction = { ->
                viewModel.deleteFavoritePayeeList(uniqueId)
            }
        )
    }

    @JvmName("readSearchBoxText")
    internal fun getSearchText() = binding.searchView.getSearchBoxEditText().text.toString()

    internal fun handleError(error: ErrorState) {
        // Each error type gets its own sheet or screen. A full-screen error takes the done label
        // as its header button and navigates back when closed. A generic error sheet cannot be
        // dismissed by tapping outside. Error types not listed are ignored.
        when (error) {
            is ErrorState.BottomSheetError -> {
                context.showErrorSheet(
                    error.errorData,
                    primaryAction = NoOpErrorHandler()::onPrimaryAction
                )
            }

            is ErrorState.FullScreenError -> {
                val errorData = error.errorData
                errorData.headerButtonText = uiModel?.viewUiModel?.done
                navigator.showError(
                    errorData
                ) { navigator.navigateBack() }
            }

            is ErrorState.GenericUnhandledError -> {
                val errorData = error.errorData
                errorData.isCancelableOutside = false
                context.showErrorSheet(
                    errorData,
                    primaryAction = EmptyErrorHandlerAlt()::onPrimaryAction
                )
            }

            is ErrorState.NoNetworkError -> {
                // The no-network sheet is built locally from the rule labels and uses the
                // no-contacts text for both its title and message.
                val errorData = ErrorData(
                    title = uiModel?.errorUiModel?.errorNoContactsFound,
                    msg = uiModel?.errorUiModel?.errorNoContactsFound,
                    headerButtonText = uiModel?.viewUiModel?.done,
                )
                context.showErrorSheet(
                    errorData,
                    primaryAction = NoOpErrorHandler()::onPrimaryAction
                )
            }

            is ErrorState.InPageBottomSheetError -> {
                context.showErrorSheet(
                    error.errorData,
                    primaryAction = ServiceErrorHandler()::onPrimaryAction
                )
            }
            else -> {}
        }
    }

    private fun bindListeners() {
        binding.headerView.setRightIconOnClickListener {
            onHeaderIconClicked(
                it
            )
        }
        binding.searchView.setSearchClickListener { onSearchClicked(it) }
        binding.shareLink.setOnClickListener { onShareClicked(it) }
        binding.searchView.setCancelListener { onSearchCancelClicked(it) }
        // Focus changes on the search view control the header, overlay and disclaimer; see
        // onSearchFocusChanged.
        binding.searchView.setOnFocusChangeListener { _, hasFocus ->
            onSearchFocusChanged(hasFocus)
        }
        binding.searchView.getSearchBoxEditText()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                //leave empty
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Stops any fling in progress before the list contents change under it.
                if (binding.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    binding.recyclerView.stopScroll()
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Every text change, including the programmatic setText calls in this class, goes
                // into the debounced search.
                searchEvents.tryEmit(s.toString())
            }
        })
    }

    private fun onHeaderIconClicked(it: View) {
        navigator.navigateBack()
    }

    /**
     * Resets the search: hides both loaders, empties the box (which emits "" into the search
     * flow), drops the recent rows and shows the list again.
     */
    private fun onSearchClicked(it: View) {
        binding.headerView.setShowOrHide(true)
        setFullScreenLoading(false)
        setTransparentLoading(false)
        binding.searchView.getSearchBoxEditText()?.setText("")
        binding.searchView.clearFocus()
        searchText = ""
        removeRecentItems()
        showSearchResults()
    }

    private fun onShareClicked(view: View) {
        analytics.trackEvent("Invite Recipient to PayNow", viewModel.getTagManagerModelForAngbao(true))
        // The shared message joins the not-linked text and the share link through the
        // two_str_common format.
        val contactShareString = String.format(
            getString(R.string.two_str_common),
            uiModel?.errorUiModel?.errorShareNotLinked,
            uiModel?.viewUiModel?.shareLink
        )
        ShareUtils.share(context, contactShareString)

    }

    /**
     * Does the same reset as onSearchClicked and also ends the search mode: searchActive becomes
     * false, the overlay and the cancel label are hidden, and searchCancelled is recorded until
     * focus returns.
     */
    private fun onSearchCancelClicked(view: View) {
        binding.headerView.setShowOrHide(true)
        setFullScreenLoading(false)
        setTransparentLoading(false)
        binding.searchView.getSearchBoxEditText()?.setText("")
        binding.searchView.clearFocus()
        searchText = ""
        removeRecentItems()
        searchActive = false
        binding.searchOverlay.visibility = View.GONE
        binding.searchView.getCancelTextView().visibility = View.GONE
        searchCancelled = true
    }

    private fun onSearchFocusChanged(hasFocus: Boolean) {
        binding.recyclerView.stopScroll()
        if (hasFocus && adapter?.filteredList?.isNotEmpty() == true) {
            showSearchResults()
            // Posting the full refresh runs it on a later main-loop pass, after the visibility
            // change has been applied.
            Handler(Looper.getMainLooper()).post { this.notifyAdapterChanged() }
        }
        // On focus, the header is hidden and the overlay is shown only while the box is empty; the
        // disclaimer appears only when VPA proxies are enabled, and it is hidden again when focus
        // is lost.
        if (hasFocus) {
            searchCancelled = false
            binding.headerView.setShowOrHide(false)
            if (uiModel?.ruleUiModel?.isVPAProxyEnabled == true) {
                binding.disclaimerText.setShowOrHide(true)
                binding.disclaimerText.text =
                    uiModel?.viewUiModel?.searchDisclaimer
            }
            if (getSearchText().isEmpty()) {
                binding.searchOverlay.setShowOrHide(true)
            }
        } else if (binding.disclaimerText.visibility == View.VISIBLE) {
            binding.disclaimerText.setShowOrHide(false)
        }
    }

    private fun notifyAdapterChanged() {
        adapter?.notifyDataSetChanged()
    }

    private fun applyStyling() {
        // The header title view is hidden here even though bindUiModel sets headerTitleText later.
        binding.headerView.headerTitleTextView.visibility = View.GONE
        context?.let {
            binding.searchView.setCancelTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.citiGold
                )
            )
            binding.shareLink.setTextColor(
                ContextCompat.getColorStateList(
                    it,
                    R.color.citiGold
                )
            )
        }
    }

    /**
     * With no name, the plain invite label is used; otherwise contact_invite_link joins the invite
     * label, the name and the to-PayNow label.
     */
    internal fun updateInviteText(clickedName: String?) {
        val shareText: String? =
            if (clickedName.isNullOrEmpty()) uiModel?.viewUiModel?.inviteToPayNow else String.format(
                getString(R.string.contact_invite_link),
                uiModel?.viewUiModel?.invite,
                clickedName,
                uiModel?.viewUiModel?.toPayNow
            )
        binding.shareLink.text = shareText
    }

    /**
     * The share link is hidden at the start and shown again only for a mobile proxy. A proxy type
     * not listed returns the empty string, not null.
     */
    internal fun getProxyErrorMessage(proxyType: String?): String? {
        var errorMessage: String? = ""
        binding.shareLink.visibility = View.INVISIBLE
        if (proxyType == ProxyType.PROXY_TYPE_MOBILE.getCode()) {
            binding.shareLink.setShowOrHide(true)
            errorMessage = uiModel?.errorUiModel?.errorMobileNotLinked
        } else if (proxyType == ProxyType.PROXY_TYPE_UEN.getCode()) {
            errorMessage = uiModel?.errorUiModel?.errorUENNotFound
        } else if (proxyType == ProxyType.PROXY_TYPE_NRIC.getCode()) {
            errorMessage = uiModel?.errorUiModel?.errorNricNotLinked
        } else if (proxyType == ProxyType.PROXY_TYPE_VPA_R.getCode()) {
            errorMessage = uiModel?.errorUiModel?.errorInvalidVPA
        } else if (proxyType == ProxyType.PROXY_TYPE_VPA_C.getCode()) {
            errorMessage = uiModel?.errorUiModel?.errorInvalidVPA
        }

        return errorMessage
    }

    /**
     * Both loader methods drive the same overlay view, so hiding either one hides whichever loader
     * is showing.
     */
    internal fun setFullScreenLoading(isShow: Boolean) {
        if (isShow) {
            (binding.transparentOverlayLoading as CitiFullScreenLoader)
                .applyLoaderStatus(FullScreenLoaderStatus.FULLSCREEN_SEMI_TRANSPARENT_LOADER)
        } else {
            (binding.transparentOverlayLoading as CitiFullScreenLoader).hideLoading()
        }
    }

    internal fun setTransparentLoading(isShow: Boolean) {
        if (isShow) {
            (binding.transparentOverlayLoading as CitiFullScreenLoader)
                .applyLoaderStatus(FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT)
        } else {
            (binding.transparentOverlayLoading as CitiFullScreenLoader).hideLoading()
        }
    }

    /**
     * Turns off change animations so per-row updates do not flash. After the first call the
     * animator is null, so later calls do nothing.
     */
    private fun disableItemAnimator() {
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.let {
            it.supportsChangeAnimations = false
            binding.recyclerView.itemAnimator = null
        }
    }

    /**
     * Runs on each populateAdapter call, so every rebuild also installs a new LinearLayoutManager.
     */
    private fun setupLayoutManager(recyclerView: RecyclerView) {
        disableItemAnimator()
        val layoutManager: LinearLayoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
    }

    /**
     * True when VPA proxies are enabled and the text contains the PayNow settings string anywhere.
     */
    private fun isVpaProxyQuery(searchText: String?) =
        uiModel?.ruleUiModel?.isVPAProxyEnabled == true &&
                !searchText.isNullOrEmpty()
                && searchText.contains(viewModel.getPayNowSettings())


    /**
     * Needs VPA enabled, text longer than mobileNumberLength, or longer than 8 when that is null,
     * and text ending with the settings string; with the default of 8, a 9-character match
     * qualifies.
     */
    private fun isFullMobileQuery(searchText: String?) =
        uiModel?.ruleUiModel?.isVPAProxyEnabled == true &&
                !searchText.isNullOrEmpty() &&
                searchText.length > (uiModel?.ruleUiModel?.mobileNumberLength ?: 8) &&
                searchText.endsWith(viewModel.getPayNowSettings())

    /**
     * When permission is already held, contacts are fetched at once; otherwise runPermissionCheck
     * fetches them on grant and does nothing in its other two outcomes.
     */
    private fun checkContactsPermission() {
        val contactsPermission = AppPermission.ContactsPermission
        if (isPermissionGranted(contactsPermission)) {
            // fetch contacts
            context?.let {
                viewModel.fetchContacts(it.contentResolver)
            }
        } else {
            runPermissionCheck(
                contactsPermission,
                {
                    // fetch contacts
                    context?.let {
                        viewModel.fetchContacts(it.contentResolver)
                    }
                },
                {},
                {}
            )
        }
    }

    /**
     * Requests contacts permission directly, with no check of the current grant beforehand.
     */
    private fun requestContactsPermission() {
        requestPermission(AppPermission.ContactsPermission)
    }

    /**
     * Filters through the adapter, and the callback stores the filter constraint in the searchText
     * field. Inside the callback, searchText refers to the parameter. A full mobile query replaces
     * the filtered list with nfiItems and shows the invalid-VPA error when that list is empty. A
     * VPA query only marks the search active. Any other text shows no-results only when nothing
     * matched and the text is not empty.
     */
    internal fun applySearchFilter(searchText: String?) {
        adapter?.applySearch(searchText) { constraint, filterResults ->
            val filterResult = filterResults.count
            this.searchText = constraint.toString()
            if (isFullMobileQuery(searchText)) {
                nfiItems = context?.let {
                    it.buildNfiItems(
                        uiModel?.viewUiModel?.nfiMap
                    ).toMutableList()
                }
                searchActive = true
                showSearchResults()
                if ((nfiItems?.size ?: 0) == 0) {
                    showErrorMessage(uiModel?.errorUiModel?.errorInvalidVPA)
                }
                adapter?.filteredList = nfiItems
                adapter?.notifyDataSetChanged()
            } else if (isVpaProxyQuery(searchText)) {
                searchActive = true
            } else {
                searchActive = false
                if (filterResult == 0 && searchText?.isNotEmpty() == true) {
                    showNoResults()
                } else {
                    showSearchResults()
                }
                // A pending refresh is consumed once here, redrawing just the first row after a
                // plain filter.
                if (pendingRefresh) {
                    pendingRefresh = false
                    disableItemAnimator()
                    adapter?.notifyItemChanged(0)
                }
            }
        }
    }


    /**
     * Each class takes all its behaviour from EmptyErrorHandler; the separate types give each
     * error case in handleError its own handler.
     */
    private class NoOpErrorHandler : EmptyErrorHandler()
    private class EmptyErrorHandlerAlt : EmptyErrorHandler()
    private class ServiceErrorHandler : EmptyErrorHandler()

    companion object
}
