/*
 * Hosts a tabbed screen around a QR scan page. On view creation it reads a flag from the arguments
 * and builds one child scan fragment. It wires the header close icon to pop back to the flow
 * start, then collects the view model's state flow. Success states store and bind the received UI
 * model and rebuild the tabs, while Close states rebind the stored model and rebuild tabs from the
 * view model's formatted items. Tabs are only built when the fragment list is filled, so
 * onViewCreated fills it before bindState starts collecting.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import app.payment.state.UiState
import app.payments.navigation.FpsNavigator
import app.payments.navigation.FpsNavigatorImpl
import binding2.FragmentListPagerAdapter
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.payment.AppResources
import com.renvetro.mobile.payment.databinding.KitFragmentScanPayBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.PKScanQRCodeFragment
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ElvaVelTabUiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import navigation2.DashboardView

class PKElvaVelTabFragment : PaymentBaseFragment<PKElvaVelTabViewModel, KitFragmentScanPayBinding>(
    AppResources.layout.kit_fragment_scan_pay, PKElvaVelTabViewModel::class.java
) {
    @Inject
    lateinit var mNavigationController: DashboardView
    /**
     * Set from the arguments; when true the tab strip is hidden after setup, and it is also passed
     * to setUpContent.
     */
    private var showJetcoQr: Boolean = false
    /**
     * Lazy, so the injected mNavigationController is already set when the close click first uses
     * it.
     */
    private val router: FpsNavigator by lazy { FpsNavigatorImpl(mNavigationController) }

    private fun applyUiModel(qrViewUiModel: ElvaVelTabUiModel?) {
        // A null model is ignored, leaving the previous uiModel and views unchanged.
        qrViewUiModel?.let {
            uiModel = qrViewUiModel
            binding.uiModel = uiModel.qrViewUiModel
            uiModel.ruleUiModel?.let {
                setupTabs(it.tabList)
            }
            updateAccessibility()
        }
    }

    /** @Name updateAccessibility
     * @Desc Reads the Data from AccessibilityModel and adds it to its respective view */
    private fun updateAccessibility() {
        // Content descriptions and role info are only applied while accessibility is enabled.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.headerScanpay.setHeaderRightActionIconDesc(uiModel.viewAccessibilityModel.close)
            AccessibilityManager.addAccessInfoRoleDesc(binding.headerScanpay.headerRightActionIcon,
                uiModel.viewAccessibilityModel.btnCloseInfo)
        }
    }

    private fun bindState(uiState: SharedFlow<UiState>) {
        // The collector is suspended while the lifecycle is below CREATED; state types other than
        // Success and Close are ignored.
        lifecycle.coroutineScope.launchWhenCreated {
            uiState.collect { newState ->
                when (newState) {
                    is UiState.Success -> {
                        applyUiModel(newState.uiModel)
                    }
                    is UiState.Close -> {
                        refreshUi()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun setupTabs(tabList: List<String?>?) {
        // Null titles are dropped, so for example ["Scan", null] yields one tab title.
        val tabTitles: Array<String>? = tabList?.filterNotNull()?.toTypedArray()
        tabTitles?.let {
            if (it.isNotEmpty() && fragments.size > 0) {
                binding.viewPager.adapter = FragmentListPagerAdapter(childFragmentManager, fragments)
                binding.tabLayout.setupWithViewPager(binding.viewPager)
                binding.tabLayout.setTabs(it)
                // With three titles the limit becomes 2, so every page stays in memory; with one
                // or two titles the pager default is kept.
                if (it.size > 2) {
                    with(binding.viewPager) { offscreenPageLimit = it.size - 1 }
                }
                if (showJetcoQr)
                    binding.tabLayout.visibility = View.GONE
            }
        }
    }

    private val fragments: ArrayList<Fragment> = ArrayList()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // Clearing first keeps the list at a single scan fragment when the view is recreated.
        fragments.clear()
        fragments.add(PKScanQRCodeFragment.newInstance(arguments))
        binding.headerScanpay.setRightIconOnClickListener { router.popToFlowStart() }
        bindState(viewModel.state)
        viewModel.setUpContent(showJetcoQr)
    }

    private var uiModel: ElvaVelTabUiModel = ElvaVelTabUiModel()

    /**
     * Reuses the last stored model rather than a new one from the state.
     */
    private fun refreshUi() {
        binding.uiModel = uiModel.qrViewUiModel
        setupTabs(viewModel.formatItems(uiModel))
    }

    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
    }

    /**
     * Without arguments, or without the key, showJetcoQr stays false because getBoolean defaults
     * to false.
     */
    private fun readArguments() {
        arguments?.let {
            showJetcoQr = it.getBoolean(ARG_SHOW_JETCO_QR)
        }
    }

    companion object {
        const val ARG_SHOW_JETCO_QR: String = "isShowJetcoQr"
    }
}
