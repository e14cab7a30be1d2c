/*
 * Shows a list of source accounts that the user can pick from in a payment flow. onViewCreated
 * reads the account bundle from the arguments and starts collecting view-model states.
 * setStatusBarColorWhenEnter asks the view model to load the content. A ContentState binds the UI
 * model and builds the grouped list, while a LoadingState shows a shimmer placeholder. A tap on an
 * account either shows the foreign-currency error sheet or reports the account to the listener and
 * navigates back.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.accountselection.sip

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentAccountSelectionBinding
import com.renvetro.mobile.payment.pay.data.model.ObjectRecyclerDataItem
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.extensions.showErrorSheet as showErrorDialog
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import app.payment.mapper.buildSourceAccountItems as getSourceAccountItems
import app.navigation5.FlowRouter
import app.navigation5.NavigationHandler
import account.AccountCallback
import navigation2.DashboardView
import state.AccountSelectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class PKSIPAccountSelectionFragment :
    PaymentBaseFragment<PKSIPAccountSelectionViewModel, KitFragmentAccountSelectionBinding>(
        layoutId = R.layout.kit_fragment_account_selection,
        viewModelClass = PKSIPAccountSelectionViewModel::class.java
    ) {

    /**
     * Stays null until the arguments hold "account_selection_data". While it is null, no account
     * list is built.
     */
    private var accountSelectionBundle: AccountSelectionBundleModel? = null
    /**
     * Must be set through setSelectionListener before a tap. Otherwise a tap only shows the tick
     * icon.
     */
    private var selectionListener: AccountCallback? = null
    /**
     * Starts as a default model and is replaced on each ContentState. The error sheet reads its
     * texts from here.
     */
    private var uiModel: AccountSelectionUiModel = AccountSelectionUiModel()

    /**
     * Lazy, so the injected navigationController is first read on the first navigation rather than
     * at construction.
     */
    private val navigator: FlowRouter by lazy {
        NavigationHandler(navigationController)
    }

    @Inject
    lateinit var navigationController: DashboardView

    /**
     * newInstance sets no arguments, so the bundle has to be supplied as arguments under
     * "account_selection_data" before the view is created.
     */
    companion object {
        fun newInstance(): PKSIPAccountSelectionFragment = PKSIPAccountSelectionFragment()
    }

    override fun onFragmentResumed() {
        super.onFragmentResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // From API 33 the typed getParcelable is used. Older versions use the untyped call
            // with a safe cast, so a parcel of another type gives null.
            accountSelectionBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "account_selection_data",
                    AccountSelectionBundleModel::class.java
                )
            } else {
                it.getParcelable("account_selection_data") as? AccountSelectionBundleModel
            }
        }
        // Collection starts here, so states emitted after setUpContent is called reach
        // bindContent.
        bindState(viewModel.events)
        binding.headerAccountSelection.setRightTextOnClickListener {
            navigator.navigateBack()
        }
    }

    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
        // Loading runs on the IO dispatcher. Results come back only through viewModel.events.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.setUpContent()
        }
    }

    private fun setupAdapter() {
        val sourceAccountItems =
            accountSelectionBundle?.sourceAccountList?.let { viewModel.groupAccounts(it) }
        // A missing bundle or a missing account list both become an empty map.
        val items = sourceAccountItems ?: emptyMap()


        // With no accounts the adapter is left as it is, so a shimmer set by an earlier
        // LoadingState stays on screen.
        if (items.size > 0) {
            setupLayoutManager(binding.recyclerviewAccountSelection)
            binding.recyclerviewAccountSelection.adapter =
                context?.let {
                    CitiRecyclerAdaptor(
                        it,
                        getSourceAccountItems(it, uiModel,
                            accountSelectionBundle?.selectedSourceAccount, items)
                    )
                    { holder: CitiViewHolder, _: View, _: Int, item: CitiRecyclerDataItem ->
                        holder.showTickeIcon()
                        // A non-object item, or a missing listener, ignores the tap after the tick
                        // is shown.
                        if (item is ObjectRecyclerDataItem && selectionListener != null) {
                            // The item's object is cast without a check, so an object of another
                            // type throws ClassCastException here.
                            val sourceAccountDataModel = item.`object` as AccountDataModel

                            // The account is reported and the screen is closed only when
                            // isSupportedCurrency returns false.
                            if (viewModel.isSupportedCurrency(sourceAccountDataModel.sourceAccountCurrencyCode))
                            {
                                showFcyNotAllowedError()
                            } else {
                                selectionListener?.onAccount(sourceAccountDataModel)
                                navigator.navigateBack()
                            }
                        }
                    }
                }
        }
    }

    private fun setupLayoutManager(recyclerView: RecyclerView) {
        val layoutManager = LinearLayoutManager(context)
        val animator = recyclerView.itemAnimator
        // Change animations are turned off so that rebinding an item, such as showing the tick,
        // does not cross-fade.
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        recyclerView.layoutManager = layoutManager
    }

    fun setSelectionListener(listener: AccountCallback) {
        selectionListener = listener
    }

    private fun bindContent(content: AccountSelectionUiModel) {
        // uiModel is stored before setupAdapter because the item builder and the error sheet both
        // read it.
        uiModel = content
        binding.uiModel = uiModel
        setupAdapter()
        binding.headerAccountSelection.setHeaderRightActionText(
            uiModel.accountSelectionViewUiModel?.cancel
        )
    }

    private fun bindState(uiState: SharedFlow<AccountSelectionState>) {
        // The flow is collected only while the lifecycle is at least CREATED.
        lifecycle.coroutineScope.launchWhenCreated {
            uiState.collect { state ->
                when (state) {
                    is AccountSelectionState.ContentState -> {
                        bindContent(state.content)
                    }

                    is AccountSelectionState.Error -> {}
                    is AccountSelectionState.LoadingState -> {
                        binding.recyclerviewAccountSelection.adapter =
                            context?.let {
                                ShimmerAdapter(it, 10, 5)
                            }

                    }
                }

            }
        }
    }

    private fun showFcyNotAllowedError() {
        val errorRes = ErrorData(
            title = uiModel.accountSelectionViewUiModel?.fcyNotAllowedHdr,
            msg = uiModel.accountSelectionViewUiModel?.fcyNotAllowedMsg,
            positiveButton = uiModel.accountSelectionViewUiModel?.done,
        )
        // The primary action is empty, so after the sheet nothing is reported and the screen stays
        // open.
        context?.showErrorDialog(
            errorRes,
            primaryAction = {})
    }


}
