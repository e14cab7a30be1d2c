/*
 * Shows a tab pager for the pre-login QR flow whose first page is always a scan-QR fragment,
 * followed by a My QR fragment when the view model reports it enabled. onViewCreated seeds the
 * page list and starts collecting the view model's state flow. setStatusBarColorWhenEnter then
 * asks the view model to load content, and the result comes back through that flow. Content states
 * replace the shared uiModel and build the tabs, while error states rebuild them from the uiModel
 * already held.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.auth.prelogin.PreLoginElvaVelState
import app.settings.storage.StorePair
import binding2.FragmentListPagerAdapter
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.LayoutFragmentPreloginScanPayBinding
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.myqr.PreLoginMyQRFragment
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.scanqr.PreLoginScanQRCodeFragment
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginElvaVelTabUiModel
import header.HeaderController
import header.HeaderControllerImpl
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import navigation2.FragmentHost

internal class PreLoginElvaVelTabFragment : PaymentBaseFragment<PreLoginElvaVelTabViewModel, LayoutFragmentPreloginScanPayBinding>(
    layoutId = R.layout.layout_fragment_prelogin_scan_pay,
    viewModelClass = PreLoginElvaVelTabViewModel::class.java
) {

    companion object {
        @JvmStatic
        fun newInstance (
            arguments: Bundle? = null,
        ): PreLoginElvaVelTabFragment {
            // A null bundle leaves the fragment's arguments untouched rather than setting them;
            // whatever is set here is later forwarded to the scan page in onViewCreated.
            val fragment = PreLoginElvaVelTabFragment()
            arguments?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    /**
     * Assigned only when My QR is enabled, and the page listener reads it only after finding a
     * page of this type, so that read never meets it unassigned.
     */
    private lateinit var preLoginMyQRFragment: PreLoginMyQRFragment

    @Inject
    lateinit var mBridgeRegister: StorePair

    @Inject
    lateinit var mNavigationController: FragmentHost


    /**
     * Lazy so the injected navigation host and store are read at the first close tap, after
     * injection; reading the lateinit fields before injection would throw.
     */
    private val headerController: HeaderController by lazy {
        HeaderControllerImpl(
            navController = mNavigationController,
            bridgeRegister = mBridgeRegister
        )
    }

    /**
     * Pages in pager order: the scan page is added in onViewCreated before any tabs are set up, so
     * it sits at index 0 and My QR, when added, follows it.
     */
    private var fragments = mutableListOf<Fragment>()
    private var uiModel: PreLoginElvaVelTabUiModel = PreLoginElvaVelTabUiModel()


    /**
     * A null model is ignored, leaving the previous uiModel, binding and tabs in place.
     */
    private fun applyUiModel(qrViewUiModel: PreLoginElvaVelTabUiModel?) {
        if (qrViewUiModel != null) {
            uiModel = qrViewUiModel
            binding.uiModel = uiModel.qrViewUiModel
            // Tabs are built only when the content carries rule data; without it this call
            // attaches no adapter.
            uiModel.ruleUiModel?.let { setupTabs(it.tabList) }
            updateAccessibilityHeader()
        }
    }
    private fun bindState(uiState: SharedFlow<PreLoginElvaVelState>) {
        // Collection pauses while the fragment's lifecycle is below CREATED; because the view
        // model's flow has no replay, anything emitted before this collector starts is lost.
        lifecycle.coroutineScope.launchWhenCreated {
            uiState.collect {
                when (it) {
                    is PreLoginElvaVelState.ContentState -> {
                        applyUiModel(it.content)
                    }
                    is PreLoginElvaVelState.ErrorState -> {
                        // Errors fall back to the uiModel kept from the last content state, or the
                        // default one if none arrived, and ask the view model for the tab titles.
                        refreshTabs()
                    }
                }
            }
        }
    }
    private fun setupTabs(tabList: List<String?>?) {
        if (viewModel.isMyQrEnabled()) {
            preLoginMyQRFragment = PreLoginMyQRFragment.newInstance()
            fragments.add(preLoginMyQRFragment)
        }
        // Null titles are dropped, so for example ["Scan", null, "My QR"] yields two tabs.
        val tabs = tabList?.filterNotNull()?.toTypedArray()
        // With no titles or no pages the pager is left as it was.
        if (tabs.isNullOrEmpty() || fragments.size<=0) return
        binding.viewPager.adapter = FragmentListPagerAdapter(childFragmentManager, fragments)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.setTabs(tabs)
        // Keeps every page alive: with 3 tabs the limit becomes 2, while with 2 or fewer the
        // ViewPager default of one neighbour already covers all pages.
        if (tabs.size > 2) {
            binding.viewPager.offscreenPageLimit = tabs.size - 1
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Show the QR code whenever the My QR tab becomes visible
                if (fragments[position] is PreLoginMyQRFragment) {
                    preLoginMyQRFragment.showMyQr()
                }
            }

        })
    }

    private fun refreshTabs() {
        binding.uiModel = uiModel.qrViewUiModel
        // The header model is rebound first so the view shows the retained model even if setupTabs
        // returns early.
        setupTabs(viewModel.getTabs(uiModel))
    }
    private fun updateAccessibilityHeader() {
        // Close-icon descriptions are set only when accessibility is on; otherwise the header
        // keeps its defaults.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.headerScanpay.setHeaderRightActionIconDesc(uiModel.viewAccessibilityModel.close)
            AccessibilityManager.addAccessInfoRoleDesc(
                binding.headerScanpay.headerRightActionIcon, uiModel.viewAccessibilityModel.btnCloseInfo)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragments.add(
            PreLoginScanQRCodeFragment.newInstance(bundle = arguments)
        )
        binding.headerScanpay.setRightIconOnClickListener {
            headerController.close()
        }
        bindState(viewModel.uiState)
    }
    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
        // setUpContent only starts a flow in the view model's scope, so this IO coroutine finishes
        // once that collection is launched, and results arrive through uiState.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.setUpContent()
        }
    }
}
