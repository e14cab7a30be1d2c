/*
 * Runs a payee picker for pay-by-proxy: it lists pinned, favorite and contact rows, filters them
 * as the user types, and starts a proxy lookup in the view model when a row is tapped.
 * onViewCreated wires the listeners, collects view-model events through bindState and starts
 * lifecycle-bound observers through bindObservers(this). Content arrives in bindUiModel, and
 * rebuildList then builds displayItems and a new adapter around it. Keystrokes go into
 * searchQueryInput and come out one second later through debouncedSearchQuery. The fields
 * needsRefresh, cancelled, hasSearchResults, searchText and selectedIndex carry state between
 * search callbacks, clicks and loader resets.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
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
import com.renvetro.mobile.payment.databinding.KitFragmentPayeeListBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.content.entity.countrylist.CountryCodeList
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.extensions.AppPermission
import com.renvetro.mobile.paymentkit.common.extensions.applyLoaderStatus
import com.renvetro.mobile.paymentkit.common.extensions.handlePermissionsResult
import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.extensions.isPermissionGranted
import com.renvetro.mobile.paymentkit.common.extensions.requestPermission
import com.renvetro.mobile.paymentkit.common.extensions.runPermissionCheck
import com.renvetro.mobile.paymentkit.common.extensions.showErrorOrAlertSheet
import com.renvetro.mobile.paymentkit.common.extensions.showDeletePayeeSheet
import com.renvetro.mobile.paymentkit.common.extensions.showErrorSheet
import com.renvetro.mobile.paymentkit.common.utils.constants.FullScreenLoaderStatus
import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.response.FavoritePayee
import com.renvetro.mobile.paymentkit.domain.model.data.ContactItem
import com.renvetro.mobile.paymentkit.presentation.model.DeletePayeeData
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel.PayNowListUiModel
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardRecyclerItem
import app.payment.mapper.buildNfiItems
import app.analytics2.AnalyticsTracker
import analytics2.AnalyticsTrackerImpl
import analytics2.AnalyticsTracker as ScreenAnalytics
import app.logging2.Logger2
import app.paynow.navigation.PayNowRouter
import app.paynow.navigation.DefaultPayNowRouter
import binding2.setShowOrHide
import navigation2.DashboardView
import paynow.ui.state.PayNowState
import kotlinx.coroutines.flow.SharedFlow
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow

/**
 * The layout resource and the view model class go to the base constructor, which supplies the
 * viewModel and binding used throughout.
 */
class PKPayNowListFragment :
    PaymentBaseFragment<PKPayNowListViewModel, KitFragmentPayeeListBinding>(
        R.layout.kit_fragment_payee_list,
        PKPayNowListViewModel::class.java
    ) {

    /**
     * Read only through getAnalytics, which wraps it lazily so that injection has happened before
     * the first tracking call.
     */
    @Inject
    lateinit var quaviTro: AnalyticsTracker

    /**
     * Used only to build controller lazily, so it must be injected before controller is first
     * touched.
     */
    @Inject
    lateinit var navigationController: DashboardView
    /**
     * Null until rebuildList runs, and replaced by a new instance on every rebuild; it stays null
     * if the fragment has no context at that moment.
     */
    internal var recyclerAdaptor: CitiRecyclerAdaptor? = null
    /**
     * Position in the adapter's filteredList of the last tapped row; resetLoadingItem uses it to
     * clear that row's spinner.
     */
    private var selectedIndex: Int = 0

    /**
     * One-shot flag: the plain-search branch of applySearchFilter consumes it by resetting it and
     * redrawing row 0.
     */
    internal var needsRefresh: Boolean = false
    /**
     * Becomes true when the cancel button is pressed and false again when the search box gains
     * focus.
     */
    internal var cancelled: Boolean = false
    /**
     * Three states: null before any search, true for VPA-style searches, and false for ordinary
     * searches and after cancel.
     */
    internal var hasSearchResults: Boolean? = null

    internal val controller: PayNowRouter by lazy { DefaultPayNowRouter(navigationController) }

    /**
     * Holds the texts and rules used everywhere; bindUiModel replaces it, and null parts give null
     * labels rather than errors.
     */
    internal var uiModel: PayNowListUiModel? = PayNowListUiModel()
    internal var favoriteItems: List<CitiRecyclerItem>? = arrayListOf()
    internal var contactItems: List<CitiRecyclerItem>? = arrayListOf()
    /**
     * The backing list handed to the adapter; rebuildList empties and refills it in place, so the
     * adapter sees the same list object.
     */
    private var displayItems: MutableList<CitiRecyclerItem>? = arrayListOf()
    internal var pinnedItems: List<CitiRecyclerItem>? = arrayListOf()
    /**
     * Rebuilt from the content's nfiMap whenever a search fully matches the VPA pattern, and
     * cleared when one of its rows is picked.
     */
    private var nfiItems: MutableList<CitiRecyclerItem>? = arrayListOf()

    /**
     * Last constraint the adapter filtered on; onSearchClicked and onSearchCancelled reset it to
     * empty.
     */
    internal var searchText: String = ""
    internal var searchEnabled: Boolean? = false

    /** The screen's view model, for the search collectors of PKPayNowListFragment/ (getViewModel() is protected). */
    internal val listViewModel: PKPayNowListViewModel get() = viewModel

    /**
     * Quiet time for search text. For example, typing "9", "98" and "987" within a second emits
     * only "987", one second after the last key.
     */
    private val debounceMillis = 1000L
    /**
     * Quiet time for refresh requests, so a burst of requests within 1.5 seconds yields only the
     * last one.
     */
    private val throttleMillis = 1500L

    /**
     * Replay of one with DROP_OLDEST means tryEmit always succeeds and newer text simply replaces
     * older text that has not yet been collected.
     */
    private val searchQueryInput = MutableSharedFlow<String>(1, 0, BufferOverflow.DROP_OLDEST)
    val debouncedSearchQuery: Flow<String> = searchQueryInput.debounce(debounceMillis)

    /**
     * Same buffering as the search input; debouncedRefreshRequests emits only after 1.5 seconds
     * without a new request.
     */
    internal val refreshRequestsInput = MutableSharedFlow<String>(1, 0, BufferOverflow.DROP_OLDEST)
    val debouncedRefreshRequests: Flow<String> = refreshRequestsInput.debounce(throttleMillis)



    /**
     * Stores the content first, because later calls such as getProxyErrorMessage and the search
     * checks read uiModel rather than the argument.
     */
    internal fun bindUiModel(content: PayNowListUiModel) {
        uiModel = content

        binding.apply {
            headerView.setHeaderTitleText(uiModel?.viewUiModel?.pageTitle)
            searchView.getSearchBoxEditText()?.hint = uiModel?.viewUiModel?.searchPlaceHolder
            /**
             * Convert letters/alphabets entered by the user to Upper Case
             **/
            searchView.getSearchBoxEditText()?.filters = arrayOf(InputFilter.AllCaps())
            // Links the search view to the overlay that onSearchFocusChanged and onSearchCancelled
            // show and hide.
            searchView.setOverlayLayout(binding.searchOverlay)
            searchView.setCancelText(uiModel?.viewUiModel?.cancel)
            noListFoundView.text = uiModel?.errorUiModel?.errorNoContactsFound
        }
    }

    /**
     * repeatOnLifecycle cancels the collectors when the view drops below STARTED and relaunches
     * them on each return to STARTED. It is called once from onViewCreated; a second call would
     * add a second set of collectors.
     */
    private fun bindObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                bindObservers(this@PKPayNowListFragment)
            }
        }
    }

    /**
     * Unlike bindObservers, this collection is not paused on stop; it lasts until the view
     * lifecycle scope is cancelled.
     */
    private fun bindUiState(uiState: SharedFlow<PayNowState>) {
        viewLifecycleOwner.lifecycleScope.launch { bindState(uiState) }
    }

    /**
     * Runs on every resume. If access is already granted, contacts are fetched right away;
     * otherwise runPermissionCheck gets three callbacks for granted, never-ask-again and rationale
     * dismissed.
     */
    internal fun checkContactsPermission() {
        val it = AppPermission.ContactsPermission

        if (isPermissionGranted(it)) {
            // The lambda's it is the Context and shadows the permission named it above; nothing is
            // fetched when the fragment has no context.
            context?.let {
                viewModel.fetchContacts(it.contentResolver)
            }
        } else {
            runPermissionCheck(
                it,
                { permission -> onContactsPermissionGranted(permission) },
                { permission -> onPermissionNeverAskAgain(permission) },
                { permission -> onPermissionRationaleDismissed(permission) }
            )
        }

    }

    /**
     * Takes the same fetch path as the already-granted case in checkContactsPermission.
     */
    private fun onContactsPermissionGranted(permission: AppPermission) {
        context?.let {
            viewModel.fetchContacts(it.contentResolver)
        }
    }

    private fun onPermissionNeverAskAgain(permission: AppPermission) {
    }

    private fun onPermissionRationaleDismissed(permission: AppPermission) {
    }

    /**
     * Empties displayItems entirely, not only contacts, and does this only when an adapter exists.
     * The size is read before clearing so that the notified range covers the old rows; for 12 rows
     * it is positions 0 to 11.
     */
    private fun clearContactItems() {
        recyclerAdaptor?.let {
            val itemSize = displayItems?.size ?: 0
            displayItems?.clear()
            disableItemAnimator()
            it.notifyItemRangeChanged(0, itemSize)
        }
    }

    // proxy type
    internal fun getProxyErrorMessage(proxyType: String?) =

        with(binding) {
            // The link is hidden first on every call, so only the mobile case below brings it
            // back.
            shareLink.visibility = View.INVISIBLE

            // Maps the proxy code to a message. For example, the mobile code shows the share link
            // and returns errorMobileNotLinked, both VPA codes return errorInvalidVPA, and unknown
            // or null codes return an empty string.
            when (proxyType) {
                ProxyType.PROXY_TYPE_MOBILE.code -> {
                    shareLink.setShowOrHide(true)
                    uiModel?.errorUiModel?.errorMobileNotLinked
                }

                ProxyType.PROXY_TYPE_UEN.code -> {
                    uiModel?.errorUiModel?.errorUENNotFound
                }

                ProxyType.PROXY_TYPE_NRIC.code -> {
                    uiModel?.errorUiModel?.errorNricNotLinked
                }

                ProxyType.PROXY_TYPE_VPA_R.code -> {
                    uiModel?.errorUiModel?.errorInvalidVPA
                }

                ProxyType.PROXY_TYPE_VPA_C.code -> {
                    uiModel?.errorUiModel?.errorInvalidVPA
                }

                else -> ""
            }

        }

    /**
     * Reads the live box text, which can be ahead of searchText until the adapter has filtered.
     */
    internal fun getSearchBoxText(): String = binding.searchView.getSearchBoxEditText().text.toString()

    /**
     * Lazy for the same reason: quaviTro must be injected before the tracker wraps it.
     */
    internal val getAnalytics: ScreenAnalytics by lazy { AnalyticsTrackerImpl(quaviTro) }

    // region search
    internal fun applySearchFilter(searchText: String) {
        // The adapter filters and then calls back with the constraint and its results. Inside the
        // callback, searchText means this method's parameter, because it shadows the field; the
        // field is set through the qualified this.
        recyclerAdaptor?.applySearch(searchText) { constraint, results ->
            val count = results.count

            this@PKPayNowListFragment.searchText = constraint.toString()

            // The full-match test comes before the contains test because any text that matches
            // also contains the setting string and would otherwise fall into the weaker branch.
            if (isVpaSearchMatch(searchText)) {
                // If context is null, nfiItems becomes null, size counts as 0, and the invalid-VPA
                // error is shown.
                nfiItems = context?.buildNfiItems(uiModel?.viewUiModel?.nfiMap)?.toMutableList()
                val size = nfiItems?.size ?: 0

                if (size > 0) {
                    showResultsView()
                } else {
                    showError(uiModel?.errorUiModel?.errorInvalidVPA)
                }

                hasSearchResults = true

                // Replaces the adapter's filtered rows with the NFI rows; notifyDataSetChanged is
                // used because the whole list changes.
                recyclerAdaptor?.setFilteredList(nfiItems)
                recyclerAdaptor?.notifyDataSetChanged()
            } else if (isVpaSearch(searchText)) {
                hasSearchResults = true
            } else {
                hasSearchResults = false
                // An empty query always shows the list. For example, a count of 0 for "ZZ" shows
                // the no-results view, while a count of 0 for an empty query still shows the list.
                if (count == 0 && !searchText.isNullOrEmpty()) {
                    showNoResults()
                } else {
                    showResultsView()
                }

                if (needsRefresh) {
                    needsRefresh = false

                    disableItemAnimator()
                    this@PKPayNowListFragment.recyclerAdaptor?.notifyItemChanged(0)

                }
            }
        }
    }

    /**
     * Acts only when the current animator is a SimpleItemAnimator. It turns off change animations
     * and then removes the animator, so after the first call the later calls find null and do
     * nothing. It is called before each notify so that updated rows redraw without a change
     * animation.
     */
    private fun disableItemAnimator() {
        with(binding) {
            val animator = recyclerView.itemAnimator
            if (animator is SimpleItemAnimator) {
                animator.supportsChangeAnimations = false
                recyclerView.itemAnimator = null
            }
        }
    }

    /**
     * The guard keeps these view calls from running when the fragment is detached or its view is
     * gone, since callbacks can arrive late.
     */
    internal fun showResultsView() {
        if (isAdded && view != null && binding != null) {
            with(binding) {
                noListFoundView.setShowOrHide(false)
                errorView.setShowOrHide(false)
                recyclerView.setShowOrHide(true)
                shareLink.setShowOrHide(false)
            }
        }
    }

    /**
     * Changes only the list and the no-results view; the error view and the share link keep their
     * current visibility.
     */
    internal fun showNoResults() {
        if (isAdded && view != null && binding != null) {
            with(binding) {
                recyclerView.setShowOrHide(false)
                noListFoundView.setShowOrHide(true)
            }
        }
    }

    /**
     * Partial VPA test: the feature flag is on and the text contains the view model's PayNow
     * setting anywhere.
     */
    private fun isVpaSearch(searchText: String?): Boolean {
        return uiModel?.ruleUiModel?.isVPAProxyEnabled == true &&
                searchText?.isNotEmpty() == true &&
                searchText.contains(viewModel.getPayNowSettings())
    }

    /**
     * Full VPA test: the text must be longer than mobileNumberLength (8 if absent) and end with
     * the setting. With length 8, a text needs at least 9 characters to pass.
     */
    private fun isVpaSearchMatch(searchText: String?): Boolean {
        return uiModel?.ruleUiModel?.isVPAProxyEnabled == true &&
                searchText?.isNotEmpty() == true &&
                searchText.length > (uiModel?.ruleUiModel?.mobileNumberLength ?: 8) &&
                searchText.endsWith(viewModel.getPayNowSettings())
    }
    // endregion

    internal fun setFullScreenLoader(isShow: Boolean) {
        // The full-screen and semi-transparent loaders share one view, so hiding through either
        // method hides whichever is showing.
        if (isShow) {
            (binding.transparentOverlayLoading as CitiFullScreenLoader)
                .applyLoaderStatus(FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT)
        } else {
            (binding.transparentOverlayLoading as CitiFullScreenLoader).hideLoading()
        }
    }

    /**
     * Differs from setFullScreenLoader only in the loader status used when showing.
     */
    internal fun setTransparentLoading(isShow: Boolean) {
        if (isShow) {
            (binding.transparentOverlayLoading as CitiFullScreenLoader).applyLoaderStatus(
                FullScreenLoaderStatus.FULLSCREEN_SEMI_TRANSPARENT_LOADER
            )
        } else {
            (binding.transparentOverlayLoading as CitiFullScreenLoader).hideLoading()
        }
    }


    /**
     * Clears the spinner on the last tapped row. The bounds check skips rows that no longer exist;
     * for example, with selectedIndex 5 and only 3 filtered rows, nothing happens.
     */
    internal fun resetLoadingItem() {
        if (recyclerAdaptor?.filteredList != null) {
            val size = recyclerAdaptor?.filteredList?.size ?: 0

            if (size > selectedIndex) {
                val item = recyclerAdaptor?.filteredList?.get(selectedIndex)
                item?.setLoading(false)
                disableItemAnimator()
                recyclerAdaptor?.notifyItemChanged(selectedIndex)
            }
        }
    }

    internal fun handleError(error: ErrorState?) {
        // A null error or an unlisted ErrorState subtype falls to else and shows nothing.
        when (error) {
            is ErrorState.BottomSheetError -> {
                context.showErrorSheet(error.errorData, primaryAction = {})
            }

            is ErrorState.FullScreenError -> {
                // The done label is written into the error data before it is shown, so the
                // full-screen error's header button uses this screen's text.
                error.errorData.apply {
                    headerButtonText = uiModel?.viewUiModel?.done
                }
                // Retry does not repeat the request; it navigates back through retryAfterError.
                controller.showError(error.errorData) { retryAfterError() }
            }

            is ErrorState.NoNetworkError -> {
                // Uses errorNoContactsFound for both title and message, with the done label on the
                // header button.
                context.showErrorSheet(ErrorData(
                    title = uiModel?.errorUiModel?.errorNoContactsFound,
                    msg = uiModel?.errorUiModel?.errorNoContactsFound,
                    headerButtonText = uiModel?.viewUiModel?.done
                ), primaryAction = {})
            }

            is ErrorState.GenericUnhandledError -> {
                context.showErrorSheet(error.errorData, primaryAction = {})
            }

            is ErrorState.InPageBottomSheetError -> {
                // The alert is not persistent: it can be dismissed by tapping outside.
                error.errorData.isCancelableOutside = true
                context.showErrorSheet(error.errorData, primaryAction = {})
            }

            else -> {}
        }
    }


    /**
     * Used only as the retry action of full-screen errors.
     */
    private fun retryAfterError() = controller.navigateBack()

    /**
     * Row order is pinned, then favorites, then contacts. Pinned rows are added only when the box
     * holds exactly "+", and favorites only when the rule allows them. For example, "+" with 2
     * pinned, 3 favorite and 10 contact rows gives 15 rows in that order.
     */
    internal fun rebuildList() {
        // clear adapter item

        clearContactItems()

        if (getSearchBoxText().isNotEmpty()&& getSearchBoxText() == "+") {
            pinnedItems?.let { displayItems?.addAll(it) }
        }

        if (uiModel?.ruleUiModel?.isPayNowFavoriteSupported == true) {
            favoriteItems?.let { displayItems?.addAll(it) }
        }

        contactItems?.let { displayItems?.addAll(it) }


        // setupRecyclerView runs on every rebuild, so a new LinearLayoutManager is attached each
        // time.
        val recyclerview = binding.recyclerView
        setupRecyclerView(recyclerview)
        // A new adapter wraps the same displayItems list; without a context it is null, and the
        // list then gets a null adapter.
        recyclerAdaptor = context?.let { ctx ->

            CitiRecyclerAdaptor(
                ctx, displayItems,
                CitiInfoBtnClickListener { view, clickedPosition: Int, citiRecyclerItem: CitiRecyclerItem? ->
                    val fItem =
                        if (recyclerAdaptor != null && recyclerAdaptor?.filteredList != null) {
                            // The row is looked up in filteredList, so the position must refer to
                            // the filtered rows and not to displayItems.
                            recyclerAdaptor?.filteredList?.get(clickedPosition)
                        } else {
                            null
                        }
                    // Headline, subline and unique key feed the delete sheet; the unique key later
                    // goes to deleteFavoritePayeeList.
                    showDeleteFavoriteDialog(fItem?.headline, fItem?.sublineOne, fItem?.uniqueKey)
                },
                CitiRecyclerViewClickListener { viewHolder, view, clickedPosition, citiRecyclerDataItem ->
                    getAnalytics.trackEvent(
                        "selectaccount",
                        viewModel.getTagManagerModelForAngbaoFlow()
                    )
                    val previous = recyclerAdaptor?.filteredList?.size ?: 0
                    val clicked = clickedPosition

                    // Ignores positions outside the filtered rows; for example, with 4 rows,
                    // position 4 returns at once.
                    if (previous <= clicked) return@CitiRecyclerViewClickListener

                    // Recorded before any branch runs, so resetLoadingItem can later clear this
                    // row's spinner.
                    selectedIndex = clickedPosition
                    val item: CitiRecyclerItem? = recyclerAdaptor?.filteredList?.get(clickedPosition)


                    // The branch is chosen by the row's object type: country code, map entry,
                    // contact or favorite. Rows of any other type do nothing after the tap has
                    // been tracked.
                    if (item is CardRecyclerItem && item.`object` is CountryCodeList) {
                        val countryCode = item.`object` as CountryCodeList
                        // setText fires the TextWatcher, so picking a country code also queues a
                        // new debounced search for that key.
                        binding.searchView.getSearchBoxEditText().setText(countryCode.key ?: "")
                        binding.searchView.getSearchBoxEditText()
                            .setSelection(binding.searchView.getSearchBoxEditText().length())
                        disableItemAnimator()
                        this@PKPayNowListFragment.recyclerAdaptor?.notifyItemChanged(clickedPosition)
                    } else if (item is CardRecyclerItem && item.`object` is Map.Entry<*, *>) {
                        // Appends the picked entry's amountInSubline to the current box text using
                        // the search_text format.
                        val finalText = String.format(
                            getString(R.string.search_text),
                            getSearchBoxText(),
                            item.amountInSubline
                        )
                        binding.searchView.getSearchBoxEditText().setText(finalText)
                        item.setHeadLineSelectedTextColor(resources.getColor(R.color.blue))
                        item.setShowRightIcon(true)
                        item.setRightIcon(R.drawable.ic_tick)
                        disableItemAnimator()
                        this@PKPayNowListFragment.recyclerAdaptor?.notifyItemChanged(clickedPosition)

                        // Clears the NFI rows once one is chosen and hides both the list and the
                        // no-results view.
                        nfiItems?.clear()

                        binding.recyclerView.setShowOrHide(false)
                        binding.noListFoundView.setShowOrHide(false)

                    } else if (item is CardRecyclerItem && item.`object` is ContactItem) {
                        val contactItem = item.`object` as ContactItem

                        val displayName = contactItem.displayNumber

                        // The parsed pair's first value is passed on as the proxy type and its
                        // second as the account id.
                        val parsedResult = displayName?.let { text -> viewModel.parseSearchText(text) }

                        getAnalytics.trackEvent(
                            actionKey = "Payee Selection",
                            model = viewModel.getTagManagerModelForRecipient(
                                recipientName = item.headline.orEmpty(),
                                proxyType = parsedResult?.first
                            )
                        )

                        // Null flags count as false. A contact shown initially and clickable goes
                        // to the suggested-account lookup, a clickable one goes to fetchProxyData,
                        // and any other contact gets no spinner and no call.
                        if (contactItem.isInitialShow == true && contactItem.isClickAllowed == true) {
                            item.setLoading(true)
                            disableItemAnimator()
                            this@PKPayNowListFragment.recyclerAdaptor?.notifyItemChanged(clickedPosition)
                            setFullScreenLoader(true)
                            viewModel.fetchSuggestedProxyAccountId(
                                proxyAccountId = parsedResult?.second,
                                proxyAccountType = parsedResult?.first,
                                contactItem = contactItem
                            )


                        } else if (contactItem.isClickAllowed == true) {
                            item.setLoading(true)
                            disableItemAnimator()
                            this@PKPayNowListFragment.recyclerAdaptor?.notifyItemChanged(clickedPosition)
                            setFullScreenLoader(true)
                            viewModel.fetchProxyData(parsedResult?.second, parsedResult?.first, false)
                        }
                    } else if (item is CardRecyclerItem && item.`object` is FavoritePayee) {
                        // Favorites always start a lookup. The keyboard is hidden first so that
                        // the full-screen loader is not covered.
                        item.setLoading(true)
                        disableItemAnimator()
                        this@PKPayNowListFragment.recyclerAdaptor?.notifyItemChanged(clickedPosition)
                        view?.hideKeyboard()
                        setFullScreenLoader(true)
                        val favorite = item.`object` as FavoritePayee
                        // Built from the row's texts: sublineOne serves as both name and mobile
                        // number, and headline serves as the display number.
                        val fallbackContact = ContactItem(
                            name = item.sublineOne,
                            displayNumber = item.headline,
                            mobileNumber = item.sublineOne
                        )
                        getAnalytics.trackEvent(
                            actionKey = "Payee Selection",
                            model = viewModel.getTagManagerModelForRecipient(
                                recipientName = item.headline.orEmpty(),
                                proxyType = favorite.proxyAccountIdType
                            )
                        )
                        viewModel.fetchSuggestedProxyAccountId(
                            proxyAccountId = favorite.proxyAccountId,
                            proxyAccountType = favorite.proxyAccountIdType,
                            favoritePayeeId = favorite.favoritePayeeId,
                            isFavorite = true,
                            isClickAllowed = true,
                            contactItem = fallbackContact
                        )
                    }
                }
            )
        }

        // Attached after the adapter is built, replacing whatever adapter the previous rebuild
        // set.
        binding.recyclerView.adapter = recyclerAdaptor
    }

    /**
     * setHasFixedSize(true) tells the RecyclerView that content changes do not alter its own size.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        disableItemAnimator()
        val layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
    }

    private fun requestContactsPermission() =
        requestPermission(AppPermission.ContactsPermission)

    /**
     * Leaves the list's visibility as it is and swaps the no-results view for the error view with
     * the given text.
     */
    internal fun showError(errorMsg: String?) {
        binding.apply {
            noListFoundView.setShowOrHide(false)
            errorView.setShowOrHide(true)
            errorView.setErrorMsgText(errorMsg)
        }
    }

    /**
     * First step of a two-step delete: this sheet shows the name and account, and its positive
     * button opens showDeleteConfirm with the unique id. Nothing is shown without a context.
     */
    private fun showDeleteFavoriteDialog(name: String?, accountInfo: String?, uniqueId: String?) {
        val errorData = DeletePayeeData(
            nameLabel = uiModel?.viewUiModel?.favoriteName,
            name = name,
            accountInfoLabel = uiModel?.viewUiModel?.favoriteNumber,
            accountInfo = accountInfo,
            positiveButton = uiModel?.viewUiModel?.delete,
            negativeButton = uiModel?.viewUiModel?.cancel,
            positiveButtonAction = {
                showDeleteConfirm(uniqueId)
            }
            )
        context?.let {
            it.showDeletePayeeSheet(errorData)
        }

    }

    /**
     * Content is fetched from the fragment's own lifecycleScope, not the view's, after the base
     * class has set the colour.
     */
    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.fetchContent()
        }
    }

    /**
     * Called once from onViewCreated. The text watcher stops any running fling on each change and
     * feeds the final text into the debounced search flow.
     */
    private fun bindListeners() {
        with(binding) {
            headerView.setRightIconOnClickListener { onHeaderRightIconClicked(it) }
            searchView.setSearchClickListener { onSearchClicked(it) }
            shareLink.setOnClickListener { onShareClicked(it) }
            searchView.setCancelListener { onSearchCancelled(it) }
            searchView.setOnFocusChangeListener { v, hasFocus ->
                onSearchFocusChanged(v, hasFocus)
            }
                val searchBoxTextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Stops an active scroll so that the list does not keep moving while its
                        // contents are refiltered.
                        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                            recyclerView.stopScroll()
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                        searchQueryInput.tryEmit(s.toString())
                    }
                }

            searchView.getSearchBoxEditText()?.addTextChangedListener(searchBoxTextWatcher)

        }
    }

    /**
     * The header's right icon leaves the screen.
     */
    private fun onHeaderRightIconClicked(v: View) {
        controller.navigateBack()
    }

    /**
     * Resets the search. Clearing the text also emits an empty query through the watcher; pinned
     * rows are removed, and the list is shown again with the header.
     */
    private fun onSearchClicked(v: View) {
        with(binding) {
            headerView.setShowOrHide(true)

            setTransparentLoading(false)
            setFullScreenLoader(false)

            searchView.getSearchBoxEditText()?.setText("")
            searchView.clearFocus()
            this@PKPayNowListFragment.searchText = ""

            clearSelectedItems()
            showResultsView()
        }
    }

    /**
     * Tracks the invite and then shares the not-linked message joined with the share link through
     * two_str_common.
     */
    private fun onShareClicked(v: View) {
        getAnalytics.trackEvent(
            actionKey = "Invite Recipient to PayNow",
            model = viewModel.getTagManagerModelForAngbao()
        )

        val shareContent = String.format(
            getString(R.string.two_str_common),
            uiModel?.errorUiModel?.errorShareNotLinked,
            uiModel?.viewUiModel?.shareLink,
        )
        ShareUtils.share(context, shareContent)
    }

    /**
     * Same reset as onSearchClicked, except that it also marks the search as cancelled, clears
     * hasSearchResults, hides the overlay and cancel text, and does not call showResultsView.
     */
    private fun onSearchCancelled(v: View) {
        with(binding) {
            headerView.setShowOrHide(true)
            setTransparentLoading(false)
            setFullScreenLoader(false)

            searchView.getSearchBoxEditText()?.setText("")
            searchView.clearFocus()
            this@PKPayNowListFragment.searchText = ""

            clearSelectedItems()
            this@PKPayNowListFragment.hasSearchResults = false

            this.searchOverlay.visibility = View.GONE
            this.searchView.cancelTextView.visibility = View.GONE
            this@PKPayNowListFragment.cancelled = true
        }
    }

    /**
     * Any focus change stops scrolling. Gaining focus shows existing results, resets cancelled,
     * hides the header, shows the VPA disclaimer when enabled, and shows the overlay only for an
     * empty box. Losing focus hides a visible disclaimer.
     */
    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        binding.apply {
            recyclerView.stopScroll()

            if (hasFocus) {
                val filteredList = recyclerAdaptor?.filteredList

                if (filteredList?.isNotEmpty() == true) {
                    showResultsView()
                    // Refresh the list on the next main-loop pass.
                    Handler(Looper.getMainLooper()).post { this@PKPayNowListFragment.recyclerAdaptor?.notifyDataSetChanged() }
                }
            }

            if (hasFocus) {
                this@PKPayNowListFragment.cancelled = false

                headerView.setShowOrHide(false)
                val vpaenabled = uiModel?.ruleUiModel?.isVPAProxyEnabled == true
                if (vpaenabled) {
                    disclaimerText.setShowOrHide(true)
                    disclaimerText.text = uiModel?.viewUiModel?.searchDisclaimer
                }

                if (getSearchBoxText().isEmpty()) {
                    searchOverlay.setShowOrHide(true)
                }
            } else if (disclaimerText.visibility == View.VISIBLE) disclaimerText.setShowOrHide(false)
        }
    }

    /**
     * With a name, the invite text is built from the invite label, the name and the to-PayNow
     * label; a null or empty name falls back to the generic inviteToPayNow text.
     */
    internal fun updateShareLinkText(clickedName: String?) {
        val shareText = if (!clickedName.isNullOrEmpty()) {
            String.format(
                getString(R.string.contact_invite_link),
                uiModel?.viewUiModel?.invite,
                clickedName,
                uiModel?.viewUiModel?.toPayNow
            )
        } else {
            uiModel?.viewUiModel?.inviteToPayNow
        }
        binding.shareLink.text = shareText
    }

    /**
     * Second step of the delete: the confirm action of this alert sheet calls
     * deleteFavoritePayeeList with the id taken from the row.
     */
    private fun showDeleteConfirm(accountId: String?) {
        val errorData = ErrorData(
            uiModel?.viewUiModel?.deleteFavoriteHeader,
            uiModel?.viewUiModel?.deleteFavoriteMsg,
            positiveButton = uiModel?.viewUiModel?.confirm,
            negativeButton = uiModel?.viewUiModel?.cancel
        )

        context?.showErrorOrAlertSheet(errorData,
            isAlert = true,
            primaryAction = {
                viewModel.deleteFavoritePayeeList(accountId)
            })
    }

    /**
     * Removes pinned rows from displayItems by equality without notifying the adapter; the next
     * notify or rebuild makes the change visible.
     */
    internal fun clearSelectedItems() {
        pinnedItems?.let { itemsToRemove ->
            if (itemsToRemove.isNotEmpty()) {
                displayItems?.removeAll(itemsToRemove)
            }
        }

    }

    /**
     * Checks the permission on every resume, so contacts are fetched again each time the screen
     * returns while access is granted.
     */
    override fun onFragmentResumed() {
        super.onFragmentResumed()
        checkContactsPermission()
    }


    /**
     * super runs first, and then handlePermissionsResult routes the outcome to the granted, denied
     * and denied-again callbacks.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        handlePermissionsResult(
            requestCode,
            permissions,
            grantResults,
            { permission -> onContactsPermissionResult(permission) },
            { _ -> logContactsPermissionDenied() },
            { _ -> logContactsPermissionDeniedAgain() }
        )
    }

    /**
     * Contacts are fetched only when the permission's requestCode equals the literal checked here;
     * other granted permissions are ignored.
     */
    private fun onContactsPermissionResult(permission: AppPermission) {
        if (permission.requestCode == 52) {
            context?.let { viewModel.fetchContacts(it.contentResolver) }
        }
    }

    /**
     * Both denial callbacks log the same message.
     */
    private fun logContactsPermissionDenied() {
        Logger2.error("Contacts Permission Denied")
    }

    private fun logContactsPermissionDeniedAgain() {
        Logger2.error("Contacts Permission Denied")
    }

    /**
     * Listeners are bound before the events and observers start, so UI updates find the handlers
     * in place; the screen is tracked last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        bindUiState(viewModel.events)
        bindObservers()
        getAnalytics.trackScreen("paynow")
    }

    companion object

}
