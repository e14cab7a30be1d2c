/*
 * Shows a searchable list of payees and opens amount entry once a payee is picked, all driven by
 * PayeeListState events from the view model. onViewCreated wires the search box listeners, then
 * starts collecting view-model events, then starts collecting the debounced search flow. Text
 * typed in the box goes into searchQueryFlow, is debounced by 100 ms, and is filtered by the
 * adaptor, whose callback toggles the no-results message. A PayeesLoaded event rebuilds
 * displayedPayees and creates a new adaptor. Tapping a payee marks it as loading and requests its
 * details, and NavigateToAmountEntryScreen clears that loading state and navigates.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.payeelist

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import amountentry.navigation.SipAmountEntryNavigator
import amountentry.navigation.SipAmountEntryNavigatorImpl
import binding2.setShowOrHide
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentSipPayeeListBinding
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardRecyclerItem
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.extensions.applyLoaderStatus
import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.utils.constants.FullScreenLoaderStatus
import com.renvetro.mobile.paymentkit.domain.model.response.PayeeSourceAccountCombinations
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccount
import com.renvetro.mobile.paymentkit.presentation.ui.payeelist.uimodel.SIPPayeeListUiModel
import app.payment.mapper.buildPayeeItems
import navigation2.DashboardView
import cyrivio.PayeeListState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class PKSIPPayeeListFragment : PaymentBaseFragment<PKSIPPayeeListViewModel, KitFragmentSipPayeeListBinding>(
    R.layout.kit_fragment_sip_payee_list,
    PKSIPPayeeListViewModel::class.java
) {

    /**
     * Read only when the lazy navigator is first built, so it must be injected before the first
     * getNavigatorInstance call.
     */
    @Inject
    lateinit var navigationController: DashboardView

    /**
     * Null until the first PayeesLoaded event and replaced by a new instance on each one, which is
     * why every use goes through a safe call.
     */
    private var adaptor: CitiRecyclerAdaptor? = null
    /**
     * Taken from the latest PayeesLoaded event and passed as is to fetchPayeeDetailsList when a
     * payee is tapped; null before any load.
     */
    private var sourceAccounts: List<SourceAccount>? = null
    private var searchText: String? = null

    /**
     * Index into adaptor.filteredList at the time of the tap; read back by
     * resetSelectedItemLoading to find the item to clear.
     */
    private var selectedPosition: Int? = null
    private var selectedHolder: CitiViewHolder? = null

    /**
     * Set when the search box gains focus and again on cancel; while true, an empty debounced
     * query does not bring the overlay back.
     */
    private var isSearchFocused: Boolean = false

    /**
     * Built on first access and then reused, so the injected navigationController is read only at
     * that point.
     */
    private val navigatorLazy = lazy {
        createNavigator()
    }

    private var uiModel: SIPPayeeListUiModel? = SIPPayeeListUiModel()

    /**
     * Handed to the adaptor by refreshFilter whenever the search box gains focus.
     */
    private var allPayees: MutableList<CitiRecyclerItem>? = mutableListOf()
    /**
     * The list the adaptor is built on; clearDisplayedPayees empties it in place when it is a
     * MutableList.
     */
    private var displayedPayees: List<CitiRecyclerItem>? = mutableListOf()

    /**
     * 100 ms between the last keystroke and filtering; the empty-query flow waits 1500 ms.
     */
    private val searchDebounceMs = 100L
    private val emptyDebounceMs = 1500L

    /**
     * With replay 1 and DROP_OLDEST, tryEmit always succeeds without suspending, and a collector
     * restarted after the view returns to STARTED gets the last query again.
     */
    private val searchQueryFlow = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Typing "a", "ab" and "abc" less than 100 ms apart emits only "abc", 100 ms after the last
     * change.
     */
    val debouncedSearchQuery: Flow<String> =
        searchQueryFlow.debounce(searchDebounceMs)

    private val emptyQueryFlow = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val debouncedEmptyQuery: Flow<String> =
        emptyQueryFlow.debounce(emptyDebounceMs)

    /**
     * Filtering is done by the adaptor, which reports the query and its results to
     * onSearchResultsFiltered.
     */
    private fun applySearch(query: String) {
        adaptor?.applySearch(query) { charSequence, citiFilteredResults ->
            onSearchResultsFiltered(
                sequence = charSequence,
                results = citiFilteredResults
            )
        }
    }

    /**
     * Shows the no-results message only for a non-empty query with zero matches: "xyz" with 0
     * results shows it, while "" with 0 results, or any query with matches, hides it.
     */
    private fun onSearchResultsFiltered(
        sequence: CharSequence,
        results: CitiRecyclerAdaptor.CitiFilteredResults
    ) {
        searchText = sequence.toString()
        if (results.count == 0 && searchText.toString().length > 0) {
            binding.rlPayeelistEmptyMessage.visibility = View.VISIBLE
        } else {
            binding.rlPayeelistEmptyMessage.visibility = View.GONE
        }
    }

    /**
     * Stores the content so later reads of uiModel see it, then pushes its texts into the header,
     * search box and empty-state views.
     */
    private fun bindUiModel(content: SIPPayeeListUiModel) {
        uiModel = content
        binding.headerView.setHeaderTitleText(uiModel?.viewUiModel?.pageTitle)
        binding.searchView.searchBoxEditText?.hint = uiModel?.viewUiModel?.searchPlaceHolder
        binding.searchView.setOverlayLayout(binding.searchOverlay)
        binding.searchView.setCancelText(uiModel?.viewUiModel?.cancel)
        binding.noListFoundView.text = uiModel?.errorUiModel?.payeeUnavailable
        binding.tvNopayee.text = uiModel?.errorUiModel?.payeeUnavailable
        binding.tvNopayeeDesc.text = uiModel?.errorUiModel?.payeeUnAvailableDesc
    }

    /**
     * Collection runs only while the view is at least STARTED, restarts each time it returns
     * there, and ends with the view lifecycle.
     */
    private fun bindObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Apply the debounced search query to the payee list
                    debouncedSearchQuery.collect { query ->
                        searchText = query
                        // The overlay decision reads the live box text, while the filter uses the
                        // debounced query; an empty box also resets searchText to "".
                        if (getSearchBoxText().isEmpty()) {
                            searchText = ""
                            if (!isSearchFocused) {
                                binding.searchOverlay.setShowOrHide(true)
                            }
                        } else {
                            binding.searchOverlay.setShowOrHide(false)
                        }
                        // No filtering happens until an adaptor exists, that is, until the first
                        // PayeesLoaded event.
                        adaptor?.let {
                            applySearch(query)
                        }
                    }
                    // Hides the keyboard when the filter left no items, then shows the list and
                    // hides the no-list and error views.
                    debouncedEmptyQuery.collect { query ->
                        if (adaptor != null) {
                            val list = adaptor?.filteredList
                            if (adaptor != null && list != null && list.size == 0) {
                                this@PKSIPPayeeListFragment.view?.hideKeyboard()
                            }
                        }
                        showPayeeList()
                    }
                }
            }
        }
    }

    /**
     * flowWithLifecycle stops collection below STARTED and resumes it afterwards; each state sets
     * the loaders and views it needs.
     */
    private fun bindState(uiState: SharedFlow<PayeeListState>) {
        viewLifecycleOwner.lifecycleScope.launch {
            uiState.flowWithLifecycle(this@PKSIPPayeeListFragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        is PayeeListState.ContentLoaded -> {
                            bindUiModel(it.content)
                            viewModel.reset()
                        }
                        is PayeeListState.ContentError -> {
                        }
                        is PayeeListState.Loading -> {
                            this@PKSIPPayeeListFragment.showSearchLoader(true)
                        }

                        is PayeeListState.Error -> {
                            this@PKSIPPayeeListFragment.showSearchLoader(false)
                            this@PKSIPPayeeListFragment.showFullScreenLoader(false)
                        }

                        is PayeeListState.Idle -> {
                            this@PKSIPPayeeListFragment.showSearchLoader(false)
                            this@PKSIPPayeeListFragment.showFullScreenLoader(false)
                            // Idle hides both loaders and shows the no-results message.
                            binding.rlPayeelistEmptyMessage.visibility = View.VISIBLE

                        }

                        is PayeeListState.PayeesLoaded -> {
                            showSearchLoader(false)
                            this@PKSIPPayeeListFragment.showFullScreenLoader(false)
                            // Only a non-null, non-empty next start index leads to reset; null or
                            // "" skips it.
                            it.payeeNextStartIndex?.let { value ->
                                if (value.isNotEmpty()) {
                                    viewModel.reset()
                                }
                            }
                            // Null when the fragment has no context; setupRecyclerView then also
                            // leaves adaptor null.
                            displayedPayees = context?.let { context ->
                                context.buildPayeeItems(
                                payeeList = it.payeeList
                                )
                            }
                            sourceAccounts = it.sourceAccount
                            // Replaces the layout manager and adaptor with ones built on the
                            // current displayedPayees and sourceAccounts.
                            setupRecyclerView()
                        }

                        is PayeeListState.NavigateToAmountEntryScreen -> {
                            // The tapped row's loading indicator is cleared before the loaders are
                            // hidden and amount entry is shown.
                            resetSelectedItemLoading()
                            this@PKSIPPayeeListFragment.showSearchLoader(false)
                            this@PKSIPPayeeListFragment.showFullScreenLoader(false)
                            getNavigatorInstance()
                                .showAmountEntry(it.bundleModel)
                        }
                    }
                }
        }
    }

    /**
     * Does nothing until an adaptor exists, so the first PayeesLoaded event skips it.
     */
    private fun clearDisplayedPayees() {
        val currentAdaptor = adaptor
        if (currentAdaptor != null) {
            // The size is taken before clearing so the notified range covers the items removed;
            // with 5 items this notifies positions 0 to 4.
            val size = displayedPayees?.size ?: 0
            (displayedPayees as? MutableList<*>)?.clear()
            disableItemAnimator()
            // The animator is disabled first so this range update redraws without a change
            // animation.
            currentAdaptor.notifyItemRangeChanged(0, size)
        }
    }

    /**
     * The same navigator is returned on every call once built.
     */
    private fun getNavigatorInstance(): SipAmountEntryNavigator = navigatorLazy.value

    private fun getSearchBoxText() = binding.searchView.searchBoxEditText.text.toString()

    private fun createNavigator() = SipAmountEntryNavigatorImpl(
        navigationController
    )

    /**
     * Shows the recycler view and hides both the no-list and error views.
     */
    private fun showPayeeList() {
        binding.noListFoundView.setShowOrHide(false)
        binding.errorView.setShowOrHide(false)
        binding.recyclerView.setShowOrHide(true)
    }

    /**
     * Each call builds a new layout manager and adaptor; the adaptor wraps displayedPayees and
     * sends taps to onPayeeItemClick.
     */
    private fun setupRecyclerView() {
        clearDisplayedPayees()
        val recyclerView = binding.recyclerView
        setupLayoutManager(recyclerView)
        adaptor = context?.let { context ->
            CitiRecyclerAdaptor(
                context, displayedPayees
            ) { holder, view, i, citiRecyclerDataItem ->
                onPayeeItemClick(holder, view, i, citiRecyclerDataItem)
            }
        }
        binding.recyclerView.adapter = adaptor
    }

    private fun onPayeeItemClick(
        holder: CitiViewHolder,
        view: View,
        i: Int,
        citiRecyclerDataItem: CitiRecyclerDataItem?
    ) {
        // Ignores taps past the filtered list: with 3 filtered items, a tap at index 3 returns
        // here.
        if ((adaptor?.filteredList?.size ?: 0) <= i)
            return
        selectedPosition = i
        selectedHolder = holder

        val item = adaptor?.filteredList?.get(i)
        // Only card items whose payload is a PayeeSourceAccountCombinations start a details
        // request; any other tap only records the selection.
        if (item is CardRecyclerItem) {
            when (val payload = item.`object`) {
                is PayeeSourceAccountCombinations -> {
                    // The loading flag stays on until resetSelectedItemLoading clears it when
                    // NavigateToAmountEntryScreen arrives.
                    item.setLoading(true)
                    disableItemAnimator()
                    adaptor?.notifyItemChanged(i)
                    // The payee id goes to the view model as a string, along with the
                    // sourceAccounts from the last load and the tapped payload.
                    viewModel.fetchPayeeDetailsList(
                        payload.payeeId.toString(),
                        sourceAccounts, payload
                    )
                    val searchBox = binding.searchView
                    // Puts the cursor at the end of the search text.
                    searchBox.searchBoxEditText.setSelection(searchBox.searchBoxEditText.length())
                    disableItemAnimator()
                    adaptor?.notifyItemChanged(i)
                    // This loader shares its view with the search loader and stays until Error,
                    // Idle, PayeesLoaded or NavigateToAmountEntryScreen hides it.
                    showFullScreenLoader(true)
                }
            }
        }
    }

    private fun setupListeners() {
        binding.headerView.setRightIconOnClickListener { view ->
            onHeaderRightIconClick(view)
        }

        binding.searchView.setSearchClickListener { view ->
            onSearchClick(view)
        }

        binding.searchView.setCancelListener { view ->
            onSearchCancelClick(view)
        }

        binding.searchView.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing stops any fling in progress before the list is filtered.
                if (binding.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    binding.recyclerView.stopScroll()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Fires for programmatic setText("") as well, so clearing the box also sends ""
                // through the debounced search.
                searchQueryFlow.tryEmit(s.toString())
            }
        }

        binding.searchView.searchBoxEditText?.addTextChangedListener(textWatcher)
    }

    /**
     * Stops scrolling on any focus change; everything else runs only when focus is gained.
     */
    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        binding.recyclerView.stopScroll()

        if (hasFocus && allPayees != null) {
            // Posting to the main looper runs refreshFilter after the current focus callback
            // returns, not inside it.
            Handler(Looper.getMainLooper()).post(Runnable {
                refreshFilter()
            })
        }
        if (hasFocus) {
            isSearchFocused = true
            binding.headerView.setShowOrHide(false)
            // Clearing the text sends "" through the watcher, so 100 ms later the filter runs with
            // an empty query.
            binding.searchView.searchBoxEditText?.setText("")
            if (getSearchBoxText().isEmpty()) {
                binding.searchOverlay.setShowOrHide(true)
            }

        }
    }

    /**
     * Redraws the list, then resets the adaptor's filtered list to allPayees.
     */
    private fun refreshFilter() {
        adaptor?.notifyDataSetChanged()
        adaptor?.setFilteredList(allPayees)
    }

    private fun onHeaderRightIconClick(view: View) {
        // The right header icon pops back through the amount-entry navigator.
        getNavigatorInstance().popAmountEntry()
    }

    /**
     * Brings the header back, clears the box (which emits ""), drops focus and hides the overlay.
     */
    private fun onSearchClick(view: View) {
        binding.headerView.setShowOrHide(true)
        binding.searchView.searchBoxEditText?.setText("")
        binding.searchView.clearFocus()
        searchText = ""
        binding.searchOverlay.setShowOrHide(false)
    }

    /**
     * Like onSearchClick, but also hides the cancel text and sets isSearchFocused, so later empty
     * queries do not show the overlay again.
     */
    private fun onSearchCancelClick(view: View) {
        binding.headerView.setShowOrHide(true)
        binding.searchView.searchBoxEditText?.setText("")
        binding.searchView.clearFocus()
        searchText = ""
        binding.searchOverlay.setShowOrHide(false)
        binding.searchOverlay.visibility = View.GONE
        binding.searchView.cancelTextView.visibility = View.GONE

        isSearchFocused = true

    }

    /**
     * Acts only while the animator is a SimpleItemAnimator; after the first call the animator is
     * null, so later calls do nothing.
     */
    private fun disableItemAnimator() {
        val itemAnimator = binding.recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations =
                false
            binding.recyclerView.itemAnimator = null
        }
    }

    private fun setupLayoutManager(recyclerView: RecyclerView) {
        disableItemAnimator()
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        // Tells RecyclerView that its own size does not depend on the adapter's contents.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
    }
    
    override fun onFragmentResumed() {
        super.onFragmentResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // Both collectors are tied to viewLifecycleOwner, so they end when the view is destroyed.
        bindState(viewModel.events)
        bindObservers()
    }

    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
        // Content is fetched on the Dispatchers.IO dispatcher each time the entry status bar
        // colour is applied.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.fetchContent()
        }
    }

    /**
     * Uses the same loader view as showFullScreenLoader, only with the semi-transparent status;
     * hiding through either method hides whichever one is showing.
     */
    private fun showSearchLoader(isShow: Boolean) {
        if (isShow) {
            (binding.transparentOverlayLoading as CitiFullScreenLoader).applyLoaderStatus(
                FullScreenLoaderStatus.FULLSCREEN_SEMI_TRANSPARENT_LOADER
            )
        } else {
            (binding.transparentOverlayLoading as CitiFullScreenLoader).hideLoading()
        }
    }


    /**
     * Shows the loader with the fully transparent status; false hides the shared loader view.
     */
    private fun showFullScreenLoader(isShow: Boolean) {
        if (isShow) {
            (binding.transparentOverlayLoading as CitiFullScreenLoader).applyLoaderStatus(
                FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT
            )
        } else {
            (binding.transparentOverlayLoading as CitiFullScreenLoader).hideLoading()
        }
    }

    /**
     * Hides the progress on the stored holder and clears the loading flag of the item at
     * selectedPosition; does nothing before any tap.
     */
    fun resetSelectedItemLoading() {
        selectedHolder?.hideProgress()

        val item = selectedPosition?.let { position ->
            adaptor?.filteredList?.get(position)
        }
        item?.setLoading(false)
    }
}
