/*
 * Shows a two-page pager (a scan-QR page and a my-QR page) whose tab titles, header binding and
 * accessibility text come from the view model's UI state. onViewCreated builds the page list and
 * starts collecting the shared state flow. setStatusBarColorWhenEnter then asks the view model to
 * start producing states. A Content state caches the model and rebuilds the tabs from it, while an
 * Error state rebuilds the tabs from the cached model through the view model. The header's right
 * icon pops navigation back to the start of the flow.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import binding2.FragmentListPagerAdapter
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.payment.AppResources
import com.renvetro.mobile.payment.databinding.KitFragmentScanPayBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.PKMyQRFragment
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow.PKPayNowScanQRCodeFragment
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ElvaVelTabUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.payments.navigation.FpsNavigator
import app.payments.navigation.FpsNavigatorImpl
import navigation2.DashboardView
import state.PayNowUiState
import javax.inject.Inject

class PKPayNowElvaVelTabFragment : PaymentBaseFragment<PKPayNowElvaVelTabViewModel, KitFragmentScanPayBinding>(AppResources.layout.kit_fragment_scan_pay, PKPayNowElvaVelTabViewModel::class.java) {

    /**
     * Lazy, so the injected mNavigationController is read only on the first click; reading the
     * lateinit field before injection would throw.
     */
    private val presenter: FpsNavigator by lazy { createPresenter(this) }
    private var fragments: MutableList<Fragment> = ArrayList()

    @Inject
    lateinit var mNavigationController: DashboardView

    /**
     * Before any Content state arrives this is the default model, so an early Error builds tabs
     * from defaults.
     */
    private var uiModel = ElvaVelTabUiModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragments.add(PKPayNowScanQRCodeFragment.newInstance(arguments))
        fragments.add(PKMyQRFragment.newInstance())

        binding.headerScanpay.setRightIconOnClickListener(:: onRightIconClick)
        viewModel.uiState.bindState()
    }

    private fun SharedFlow<PayNowUiState>.bindState() {
        // Collection is suspended while the lifecycle is below CREATED.
        lifecycle.coroutineScope.launchWhenCreated {
            collect { uiState ->
                when (uiState) {
                    is PayNowUiState.Content -> bindUiModel(uiState.model)
                    is PayNowUiState.Error -> refreshTabs()
                }
            }
        }
    }

    /**
     * A null model is ignored and the previous cache stays in place.
     */
    private fun bindUiModel(qrViewUiModel: ElvaVelTabUiModel?) {
        qrViewUiModel?.let {
            uiModel = it                          // cache model
            binding.setUiModel(uiModel.qrViewUiModel)
            // Tabs are rebuilt only when both ruleUiModel and its tabList are non-null.
            uiModel.ruleUiModel?.tabList?.let { tabs -> setupTabs(tabs) }
            updateAccessibility()
        }
    }

    private fun setupTabs(tabList: List<String?>?) {
        // Null titles are dropped, so ["Scan", null, "My QR"] becomes two titles, and a null list
        // leaves the pager untouched.
        val normalizedTabList = tabList?.filterNotNull()?.toTypedArray()  ?: return
        // The adapter is attached only when there is at least one title and one page.
        if (normalizedTabList.isNotEmpty() && fragments.size > 0) {
            binding.viewPager.adapter = FragmentListPagerAdapter(childFragmentManager, fragments)
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            binding.tabLayout.setTabs(normalizedTabList)
            // This keeps every other page alive, so two titles give a limit of 1 and both pages
            // stay retained, while one title keeps the pager's default.
            if (normalizedTabList.size >= 2) {
                binding.viewPager.offscreenPageLimit = normalizedTabList.size - 1
            }
        }
    }

    private fun refreshTabs() {
        binding.setUiModel(uiModel.qrViewUiModel)

        // On the error path the titles come from the use case's buildQrOptions applied to the
        // cached model.
        val tabs = viewModel.buildTabs(uiModel)
        setupTabs(tabs)
    }

    private fun updateAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled) {
            binding.headerScanpay.setHeaderRightActionIconDesc(uiModel.viewAccessibilityModel.close)
            AccessibilityManager.addAccessInfoRoleDesc(binding.headerScanpay.headerRightActionIcon, uiModel.viewAccessibilityModel.btnCloseInfo)
        }
    }

    private fun onRightIconClick(view: View?) {
        presenter.popToFlowStart()
    }

    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
        // observeContent only launches a collection in viewModelScope and returns, so this
        // coroutine ends as soon as that call does.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.observeContent()
        }
    }

    private fun createPresenter(fragment: PKPayNowElvaVelTabFragment): FpsNavigatorImpl {
        return FpsNavigatorImpl(fragment.mNavigationController)
    }

    companion object
}
