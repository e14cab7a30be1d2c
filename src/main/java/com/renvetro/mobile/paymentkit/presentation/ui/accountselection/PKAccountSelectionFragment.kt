/*
 * Shows a list of source accounts for the user to pick one. onViewCreated reads the selection
 * bundle from the arguments, hands it to the view model on the IO dispatcher, and collects the
 * view model's events. A loading event shows a shimmer placeholder, and a content event binds the
 * header and builds the account list. Tapping an account reports it to the callback given through
 * setListener and goes back, and the header's right action also goes back.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.accountselection

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentAccountSelectionBinding
import com.renvetro.mobile.payment.pay.data.model.ObjectRecyclerDataItem
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.domain.model.data.PKCountDownFlowTimer
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel

import account.AccountCallback
import app.navigation5.FlowRouter
import app.navigation5.NavigationHandler
import app.payment.mapper.buildSourceAccountItems
import navigation2.DashboardView
import state.AccountSelectionState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import javax.inject.Inject

class PKAccountSelectionFragment :
    PaymentBaseFragment<PKAccountSelectionViewModel, KitFragmentAccountSelectionBinding>(
        R.layout.kit_fragment_account_selection,
        PKAccountSelectionViewModel::class.java
    ) {
    companion object {
        fun newInstance() = PKAccountSelectionFragment()
    }

    /**
     * Filled from the arguments in onViewCreated. setupAccountList builds the list from this
     * bundle's account list, not from the content in the state. If it stays null, no list is
     * built.
     */
    private var bundleModel: AccountSelectionBundleModel? = null
    /**
     * Set through setListener. If it is never set, a tap only navigates back.
     */
    private var listener: AccountCallback? = null

    @Inject
    lateinit var mNavigationController: DashboardView
    private var uiModel: AccountSelectionUiModel = AccountSelectionUiModel()
    /**
     * Lazy, so mNavigationController is read on first use of router rather than at construction,
     * after injection has run.
     */
    private val lazyRouter: Lazy<NavigationHandler> = lazy { NavigationHandler(mNavigationController) }

    /**
     * Each content event replaces the stored model, rebinds it, and rebuilds the whole adapter. It
     * then sets the header's right text to the model's cancel label.
     */
    private fun bindUiModel(content: AccountSelectionUiModel) {
        uiModel = content
        binding.uiModel = uiModel
        setupAccountList()
        binding.headerAccountSelection.setHeaderRightActionText(uiModel?.accountSelectionViewUiModel?.cancel)
        setupAccessibility()

    }

    private fun bindState(uiState: SharedFlow<AccountSelectionState>) {

        // Collection only runs while the lifecycle is at least CREATED and suspends otherwise.
        lifecycle.coroutineScope.launchWhenCreated {

            uiState.collect {

                when (it) {
                    // Errors are not shown on this screen
                    is AccountSelectionState.Error -> {
                    }

                    is AccountSelectionState.ContentState -> bindUiModel(it.content)
                    is AccountSelectionState.LoadingState -> {
                        // Replaces any current adapter with a placeholder. A later content event
                        // swaps in the real account adapter, but only when the grouped map is
                        // non-empty.
                        binding.recyclerviewAccountSelection.adapter =
                            context?.let { it1 -> ShimmerAdapter(it1, 10, 5) }
                    }
                }
            }
        }
    }

    private fun bindHeaderListener() {
        binding.headerAccountSelection.setRightTextOnClickListener {
            router.navigateBack()
        }
    }

    /**
     * Requires the NavigationHandler to also be a FlowRouter, or the cast fails on first use.
     */
    private val router: FlowRouter
        get() = lazyRouter.value as FlowRouter

    private fun setupAccountList() {


        // A null account list or a null bundle gives a null map, so nothing below runs.
        val sourceAccountMap = bundleModel?.accountSelectionUiModel?.sourceAccountList?.let {
            viewModel.groupAccounts(
                it
            )
        }

        // With a null or empty map the current adapter is left unchanged, which may still be the
        // loading placeholder.
        if (sourceAccountMap != null && sourceAccountMap.size>0) {
            setupRecyclerView(binding.recyclerviewAccountSelection)
            // If the fragment has no context, the adapter is set to null.
            binding.recyclerviewAccountSelection.adapter = context?.let { ctx ->
                CitiRecyclerAdaptor(
                    ctx,
                    bundleModel?.accountSelectionUiModel?.let {
                        buildSourceAccountItems(
                            ctx,
                            it,
                            sourceAccountList = sourceAccountMap
                        )
                    },
                    CitiRecyclerViewClickListener { citiRecyclerViewHolder, view, i, citiRecyclerDataItem ->
                        citiRecyclerViewHolder.showTickeIcon()
                        // Only object items carry an account. Other rows still show the tick and
                        // navigate back, but report nothing.
                        if (citiRecyclerDataItem is ObjectRecyclerDataItem) {
                            // The item's payload is cast to AccountDataModel, so items built for
                            // this list must hold that type.
                            listener?.onAccount(citiRecyclerDataItem.`object` as AccountDataModel)
                        }
                        router.navigateBack()

                    }
                )
            }
        }
    }

    /**
     * Turning off change animations means an item change, such as the tick, redraws in place
     * without a cross-fade.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = LinearLayoutManager(context)
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        recyclerView.layoutManager = layoutManager
    }


    /**
     * Runs only when accessibility is on. It hides the left header text from accessibility
     * services and gives the right action a role description, but only when the model supplies a
     * non-empty button text.
     */
    private fun setupAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.headerAccountSelection.headerLeftActionTextView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            uiModel?.accountSelectionAccessibilityViewUiModel?.let {
                it.accessibilityButton?.let { accessibilityButton ->
                    if (accessibilityButton.isNotEmpty()) {
                        AccessibilityManager.addAccessInfoRoleDesc(
                            binding.headerAccountSelection.headerRightActionTextView,
                            uiModel?.accountSelectionAccessibilityViewUiModel?.accessibilityButton
                        )
                    }
                }

            }
        }
    }

    fun setListener(listener: AccountCallback) {
        this.listener = listener
    }

    override fun onFragmentResumed() {
        super.onFragmentResumed()
        // Runs on every resume, so the timer is given this screen's tag each time the fragment
        // returns to the foreground.
        PKCountDownFlowTimer.setCheckOnFragment(
            "tag_source_account_selection"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // API 33 and above use the typed getParcelable. Older versions use the untyped form
            // with a safe cast, which yields null on a type mismatch.
            bundleModel = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(
                    "account_selection_data",
                    AccountSelectionBundleModel::class.java
                )
            } else {
                it.getParcelable<AccountSelectionBundleModel>("account_selection_data") as? AccountSelectionBundleModel
            }
        }
        // The model is set off the main thread, and bindState then starts collecting the events
        // the view model emits.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.setUiModel(bundleModel)
        }
        bindState(viewModel.events)
        bindHeaderListener()
    }

}
