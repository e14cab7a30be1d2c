/*
 * Shows a dismissible bottom sheet with a list of selectable items, an optional search box, and
 * confirm and cancel buttons, all driven by GalraVexViewModel. The companion's show builds an
 * instance that carries a PickerConfig and blocks further launches until onDestroy resets a shared
 * flag. setupDialog initialises the view model from that config, then builds the list adapter,
 * wires listeners and subscribes observers, so LiveData updates reach an adapter that already
 * exists. Confirm asks the view model to emit the selected tile, and each value on its filter
 * subject goes to the config's onDone callback before the sheet closes.
 */
package com.ralvirio.mobile.domain_common.cgw.presentation.selection_view

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.renvetro.mobile.framework.ui.cpb.SearchBackground
import com.renvetro.mobile.framework.ui.cpb.SearchState
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.ExpandableAdapter
import com.ralvirio.mobile.domain_common.R
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseMFABottomSheet
import com.ralvirio.mobile.domain_common.databinding.FragmentCgwSelectionViewBottomsheetBinding
import javax.inject.Inject
import logging.Logger
import picker.PickerConfig
import app.selection.SelectionViewData
import app.settings.storage.BridgeRegister
import strings.CgwStrings
import galravex.GalraVexViewModel

class CGWSelectionViewFragment :
    CGWBaseMFABottomSheet<GalraVexViewModel, FragmentCgwSelectionViewBottomsheetBinding, SelectionViewData>() {

    @Inject
    lateinit var bridgeRegister: BridgeRegister
    /**
     * Set only by createInstance; while it is null, the view model is not initialised, search
     * falls back to numeric input, and filter emissions are ignored.
     */
    private var params: PickerConfig? = null
    private var expandableListAdapter: ExpandableAdapter? = null
    /**
     * Holds the disposal of the current filter-subject subscription, so a later subscription or
     * onDestroy can end it.
     */
    private var disposeFilter: (() -> Unit)? = null
    override fun isDismissible() = true

    private fun setupRecyclerView() {

        // The list starts empty and is filled by the currentItemsToDisplay observer.
        expandableListAdapter = ExpandableAdapter(
            requireContext(),
            ExpandableAdapter.ExpandableAdapterType.NON_EXPANDABLE_LIST, emptyList(), null,
            "expanded", "collapsed"
        ).apply {
            setFixedHeightForRecyclerView(true)
            setScrollingEnabledForRecyclerView(true)
        }

        with(binding.rvSelectionView) {
            adapter = expandableListAdapter
            addItemDecoration(ExpandableAdapter.ItemDecoration())
        }
    }

    /**
     * Bind Listeners from fragment_cgw_selection_view_bottomsheet.xml layout
     */
    private fun addListeners() {
        binding.imgDownArrow.setOnClickListener { view ->
            hideKeypad(view)
            dismiss()
        }

        binding.btnCancel.setOnClickListener { view ->
            hideKeypad(view)
            dismiss()
        }

        binding.btnConfirm.setOnClickListener { view ->
            hideKeypad(view)
            // Confirm does not dismiss here; the sheet closes only when the view model pushes a
            // value through the filter subject that addObservers subscribes to.
            viewModel.emitSelectedTile()
        }

        setupSearchView()
    }

    private fun setupSearchView() {
        binding.searchView.apply {
            // Without a config, or when the config gives no input type, the search field accepts
            // numbers only.
            searchedData().inputType = params?.searchInputType ?: InputType.TYPE_CLASS_NUMBER
            searchedData().imeOptions = EditorInfo.IME_ACTION_DONE
            // Closing the search clears the filter in the view model instead of sending an empty
            // query.
            setSearchCloseClickListener(true) {
                viewModel.clearFilter()
            }

            searchedData().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every keystroke re-filters with the whole current text, not just the changed
                    // characters; a null sequence is skipped.
                    charSequence?.let { viewModel.applyFilter(it.toString()) }
                }

                override fun afterTextChanged(editable: Editable?) {

                }
            })
        }
    }

    /***
     * Adds Observes to Main Layout View
     * **/
    private fun addObservers() {
        binding.imgDownArrow.contentDescription = CgwStrings.description()
        //seting data to UI
        uiData.selectionViewContent.observe(this@CGWSelectionViewFragment,
            Observer { selectionViewContent ->
                with(binding) {

                    header.text = selectionViewContent.header
                    btnConfirm.setButtonText(selectionViewContent.btnConfirm)
                    btnCancel.setButtonText(selectionViewContent.btnCancel)
                    searchView.showSearchEnableView(
                        SearchState.Enable,
                        selectionViewContent.searchHint,
                        resources.getDrawable(R.drawable.search_icon),
                        "",
                        "",
                        selectionViewContent.searchHint,
                        "",
                        "",
                        false,
                        "",
                        false,
                        searchClick = true,
                        background = SearchBackground.GREYBG,
                        tertiaryImage = null,
                        showFocusedView = false,
                        nextScreenState = SearchState.Enable,
                        null,
                        null,
                    )

                    btnCancel.setLabelRoleText(CgwStrings.roleText())
                    binding.btnConfirm.setLabelRoleText(CgwStrings.roleText())

                }
            })


        uiData.currentItemsToDisplay.observe(this@CGWSelectionViewFragment, Observer {
            Logger.debug(
                "mfaPerformance updateGroupHeaderDataSet start ${System.currentTimeMillis()}"
            )
            // The null-safe call drops updates if setupRecyclerView has not run, which is why
            // setupDialog builds the adapter before addObservers.
            expandableListAdapter?.updateGroupHeaderDataSet(it)
            Logger.debug(
                "mfaPerformance updateGroupHeaderDataSet end ${System.currentTimeMillis()}"
            )
        })

        uiData.shouldShowSearchView.observe(this@CGWSelectionViewFragment, Observer {
            binding.searchView.visibility =
                if (it) View.VISIBLE else View.GONE
        })

        // The pair gives the position to update and its new data, passed in that order to
        // updateGroupHeaderDataAt; a null pair is ignored.
        uiData.onUnselectLastItem.observe(this@CGWSelectionViewFragment) { pair ->
            pair ?: return@observe
            expandableListAdapter?.updateGroupHeaderDataAt(pair.first, pair.second)
        }

        // Disposing any earlier subscription first keeps repeated calls from stacking listeners
        // that would each call onDone and dismiss.
        disposeFilter?.invoke()
        val filterSubscription = viewModel.getFilterSubject().doOnNext { value ->
            params?.let {
                // The value goes to the caller's callback before dismissing; with no config the
                // value is dropped and the sheet stays open.
                it.onDone.invoke(value)
                dismiss()
            }
        }.subscribe()
        disposeFilter = { filterSubscription.dispose() }
    }

    /**
     * Necessary method to dismiss keyboard
     * **/
    private fun getInputMethodManager(): InputMethodManager =
        activity?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager

    private fun hideKeypad(view: View) {
        getInputMethodManager().hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Bind Data from fragment_cgw_selection_view_bottomsheet.xml layout
     *  With All Fragment Related Methods need here
     * **/

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // Runs before the observers are attached, so the view model holds the config before any
        // data is rendered.
        params?.let { viewModel.initViewModel(it) }
        setupRecyclerView()
        addListeners()
        addObservers()
        bridgeRegister
    }

    override fun setViewBinding() =
        FragmentCgwSelectionViewBottomsheetBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        )

    companion object {
        // Shared by all instances through the companion; while true, show does nothing, so only
        // one sheet can be launched at a time until onDestroy clears it.
        private var isSelectionLaunched = false

        private fun createInstance(params: PickerConfig): CGWSelectionViewFragment {
            val instance = CGWSelectionViewFragment()
            instance.params = params
            return instance
        }

        fun show(
            fragmentManager: FragmentManager, params: PickerConfig,
            tag: String = CGWSelectionViewFragment::class.java.name
        ) {
            if (isSelectionLaunched.not()) {
                isSelectionLaunched = true
                // The flag is set before show, so a second call made during the same launch is
                // ignored.
                createInstance(params).show(fragmentManager, tag)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the filter subscription so later emissions cannot call onDone or dismiss on a
        // destroyed fragment.
        disposeFilter?.invoke()
        disposeFilter = null
        // Reopens the gate in show for the next launch.
        isSelectionLaunched = false
    }

}
