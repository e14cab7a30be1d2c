/*
 * Shows a list of pots to choose from, built from the arguments bundle and the view model's state,
 * and reports the chosen entry through a callback before navigating back. onViewCreated reads the
 * bundle and then subscribes to the view model's events flow. Each ContentLoaded state replaces
 * the UI model, rebinds the header and rebuilds the recycler view. Tapping a row ticks it, passes
 * the matching list entry to the callback and navigates back. The header's right action also
 * navigates back.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.potselection

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentPotSelectionBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.presentation.model.POTSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionUiModel
import app.navigation.NavControllerAdapter
import app.navigation.NavigationHandler
import app.payment.callback.DisplayValuesCallback
import app.payment.mapper.buildPotItems
import app.pot.state.POTSelectionState
import navigation2.DashboardView
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class PKPotSelectionFragment :
    PaymentBaseFragment<PKPotSelectionViewModel, KitFragmentPotSelectionBinding>(
        R.layout.kit_fragment_pot_selection,
        PKPotSelectionViewModel::class.java
    ) {
    @Inject
    lateinit var navigationController: DashboardView
    /**
     * Lazy, so the adapter wraps navigationController only on first use, after injection has
     * filled the lateinit field; reading it earlier would throw.
     */
    private val navigationHandler: NavigationHandler by lazy {
        NavControllerAdapter(navigationController)
    }
    /**
     * Set by the host through setDisplayValuesCallback; when it is null, a selection still
     * navigates back but reports nothing.
     */
    private var displayValuesCallback: DisplayValuesCallback? = null
    private var bundleModel: POTSelectionBundleModel? = null

    /**
     * Starts as an empty model, so code that runs before the first ContentLoaded state, such as
     * setupAccessibility, sees default values.
     */
    private var uiModel = POTSelectionUiModel()

    companion object {
        fun newInstance() = PKPotSelectionFragment()
    }

    /**
     * Each ContentLoaded state calls this, so every new content replaces the binding's model and
     * rebuilds the list from it.
     */
    private fun updateContent(content: POTSelectionUiModel) {
        uiModel = content
        binding.uiModel = uiModel
        binding.headerPotSelection.setHeaderRightActionText(uiModel.potSelectionViewUiModel?.cancel)
        initRecyclerView()
    }

    /**
     * Only ContentLoaded changes the screen; Loading and ContentError states are received but
     * ignored.
     */
    private fun bindState(potSelectionUiState: SharedFlow<POTSelectionState>) {
        lifecycle.coroutineScope.launchWhenCreated {
            potSelectionUiState.collect {
                when (it) {
                    is POTSelectionState.ContentLoaded -> {
                        updateContent(it.content)
                    }

                    is POTSelectionState.Loading -> {}
                    is POTSelectionState.ContentError -> {}
                }
            }
        }
    }

    private fun setupHeaderClick() {
        binding.headerPotSelection.setRightTextOnClickListener {
            navigationHandler.navigateBack()
        }
    }

    private fun initRecyclerView() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Null when the UI model has no rule model, and then no pot items are built
                    // for the adapter.
                    val mutableList = uiModel.potSelectionRuleUiModel?.let {
                        (viewModel as PKPotSelectionViewModel).updatePotList(
                            bundleModel?.potValue,
                            it
                        )
                    }
                    binding.recyclerviewPotSelection.configureRecyclerView()
                    // The adapter becomes null if the fragment has no context at this point.
                    binding.recyclerviewPotSelection.adapter = context?.let { currentContext ->
                        val buildPotItems = bundleModel?.potValue?.let {
                            mutableList?.let { potList ->
                                buildPotItems(
                                    currentContext,
                                    it,
                                    potList,
                                    uiModel.potSelectionAccessibilityViewUiModel
                                )
                            }
                        }
                        CitiRecyclerAdaptor(
                            currentContext,
                            buildPotItems
                        ) { viewHolder: CitiViewHolder, _, position: Int, _ ->
                            viewHolder.showTickeIcon()
                            // Picks the entry in mutableList at the tapped adapter position, so
                            // the built items and mutableList are expected to share the same
                            // order.
                            displayValuesCallback?.accept(mutableList?.get(position) as DisplayValues)
                            navigationHandler.navigateBack()
                        }
                    }
                }
            }
        }
    }

    /**
     * Turning off change animations stops a rebound row, such as one showing the tick, from
     * cross-fading; fixed size tells the list its own size does not change with its content.
     */
    private fun RecyclerView.configureRecyclerView() {
        (this.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        val manager = LinearLayoutManager(this@PKPotSelectionFragment.context)
        this.setHasFixedSize(true)
        this.layoutManager = manager
    }

    private fun setupAccessibility() {
        // Only with accessibility on: the left header action is hidden from screen readers, and
        // the right action gets a role description only when the text is non-empty.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.headerPotSelection.headerLeftActionTextView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            if (uiModel.potSelectionAccessibilityViewUiModel?.accessibilityButton?.isNotEmpty() == true) {
                AccessibilityManager.addAccessInfoRoleDesc(
                    binding.headerPotSelection.headerRightActionTextView,
                    uiModel.potSelectionAccessibilityViewUiModel?.accessibilityButton
                )
            }
        }
    }

    fun setDisplayValuesCallback(listener: DisplayValuesCallback) {
        this.displayValuesCallback = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // API 33 and later use the typed getParcelable, while older versions use the untyped
            // one with a safe cast, so a value of the wrong type yields null.
            bundleModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "pot_selection_data",
                    POTSelectionBundleModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("pot_selection_data") as? POTSelectionBundleModel
            }
        }
        // bundleModel is read before subscribing because initRecyclerView uses its potValue once
        // content arrives.
        bindState((viewModel as PKPotSelectionViewModel).eventsFlow)
        setupHeaderClick()
        setupAccessibility()
    }
}
