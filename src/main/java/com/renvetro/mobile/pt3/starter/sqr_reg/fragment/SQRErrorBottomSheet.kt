/*
 * Shows a bottom sheet with texts from the FlashOblavoQR_100 content entry and sends the user on
 * when they proceed. onViewCreated first restores flowType from the arguments, then copies views
 * out of the binding, then fills the texts and wires the buttons. The texts are set at once if
 * content has already loaded, otherwise when a later true value arrives. Proceed in the REG flow
 * either refreshes content or shows the bottom navigation, depending on a feature flag. In other
 * flows it opens either the forgot-password screen or the card reset fragment, depending on
 * SqrManager, and every branch ends by dismissing the sheet.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment

import viewmodel.SqrViewModel
import sqr.SqrManager
import rules.RulesManager
import app.bridge.StorageSession
import app.identity.IdentityServiceApi
import app.imageloader.FeatureFlags
import navigation2.FragmentHost

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.BottomSheetSqrErrorBinding
import com.renvetro.mobile.pt3.odyssey4.registration.ui.RegResetFragment
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet
import com.renvetro.mobile.pt3.starter.sqr_reg.model.SQRFlow

import javax.inject.Inject
import javax.inject.Named

import odyssey.citi.com.loading.CUCiruclarProgressButton

class SQRErrorBottomSheet : BaseAuthBindingBottomSheet<SqrViewModel, BottomSheetSqrErrorBinding>() {

    @Inject
    lateinit var sqrManager: SqrManager

    @Inject
    lateinit var mSessionManager: StorageSession

    @Inject
    lateinit var mIdentityService: IdentityServiceApi

    @Inject
    @field:Named("SQRFragment")
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationController: FragmentHost

    @Inject
    lateinit var mKeyValueStore: IKeyValueStore

    @Inject
    lateinit var mRulesManager: RulesManager

    @Inject
    lateinit var transmitManager: FeatureFlags

    /**
     * These view references are copied from the binding by initView, which must run before
     * initListener because initData may write to them at once.
     */
    private lateinit var ivClose: ImageView
    private lateinit var tvHeader: TextView
    private lateinit var tvDesc: TextView
    private lateinit var btnCancel: CUCiruclarProgressButton
    private lateinit var btnProceed: CUCiruclarProgressButton
    private lateinit var viewModel: SqrViewModel
    /**
     * Picks both the proceed label and the proceed action; it stays REG unless newInstance or the
     * sqr_flow_type argument sets another value.
     */
    var flowType: SQRFlow = SQRFlow.REG

    override fun getViewModel(): SqrViewModel {
        // Fetched once through a ViewModelProvider scoped to this sheet; the field cache makes
        // every later call return the same instance.
        if (!::viewModel.isInitialized) {
            viewModel = ViewModelProvider(this, mViewModelFactory).get(SqrViewModel::class.java)
        }
        return viewModel
    }

    private fun initData() {
        // All four texts come from the same content entry; only the proceed label depends on
        // flowType, using Proceed for REG and Reset for any other flow.
        val data = viewModel.dataMap.get("FlashOblavoQR_100")
        val header = viewModel.getValueOrDefault(data, "Hdr_FlashOblavoQR_100_Title")
        val content = viewModel.getValueOrDefault(data, "Txt_FlashOblavoQR_100_Desc")
        val cancel = viewModel.getValueOrDefault(data, "Btn_FlashOblavoQR_100_Cancel")
        val proceed = if (flowType == SQRFlow.REG) {
            viewModel.getValueOrDefault(data, "Btn_FlashOblavoQR_100_Proceed")
        } else {
            viewModel.getValueOrDefault(data, "Btn_FlashOblavoQR_100_Reset")
        }

        tvHeader.text = header
        tvDesc.text = content
        btnCancel.text = cancel
        btnProceed.text = proceed
    }

    private fun initListener() {
        // Texts are filled once the content has been loaded
        if (viewModel.contentLoaded().current() == true) {
            initData()
        } else {
            viewModel.contentLoaded()
                .observe(viewLifecycleOwner) { isEnabled: Boolean -> if (isEnabled) initData() }
        }

        ivClose.setOnClickListener {
            dismiss()
        }

        btnCancel.setOnClickListener {
            dismiss()
        }

        // In the REG flow the proceed action never looks at SqrManager; only the feature flag
        // decides between the two navigation calls.
        btnProceed.setOnClickListener {
            if (flowType == SQRFlow.REG) {
                if (transmitManager.isFeatureThreeEnabled()) {
                    navigationController.refreshContent()
                } else {
                    navigationController.setBottomNavVisible(true)
                }
            } else {
                // Without a card reset option the user goes to the forgot-password flow
                if (!sqrManager.isCardResetEnabled() && !sqrManager.isCardResetAvailable()) {
                    // The bundle carries the forgot-password state and FupLoadFromLogin set to
                    // false to the fragment opened by showFragmentWithArgs.
                    val args = Bundle()
                    args.putSerializable(
                        "FupPasswordResetState",
                        LoginActivity.PasswordResetState.IS_FORGOT_PASSWORD
                    )
                    args.putBoolean("FupLoadFromLogin", false)
                    navigationController.showFragmentWithArgs(args)
                } else {
                    // Runs when card reset is either enabled or available, opening the reset
                    // screen with the "cardreset" mode.
                    navigationController.attachFragment(RegResetFragment.newInstance("cardreset"))
                }
            }
            // Dismissal comes after the navigation call on every branch, so the sheet closes
            // whichever screen was opened.
            dismiss()
        }
    }

    private fun initView() {
        // The cast assumes the base class has already built mBinding via createBinding by the time
        // onViewCreated runs.
        with(mBinding as BottomSheetSqrErrorBinding) {
            this@SQRErrorBottomSheet.ivClose = this.ivClose
            this@SQRErrorBottomSheet.tvHeader = this.tvHeader
            this@SQRErrorBottomSheet.tvDesc = this.tvDesc
            this@SQRErrorBottomSheet.btnCancel = this.sqrCancel
            this@SQRErrorBottomSheet.btnProceed = this.sqrProceed
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (arguments?.getSerializable("sqr_flow_type") as? SQRFlow)?.let { flowType = it }
        initView()
        initListener()
    }

    override fun createBinding(): BottomSheetSqrErrorBinding {
        // The layout is inflated without a parent and without attaching; the returned binding is
        // handed back to the base class.
        return DataBindingUtil.inflate(
            layoutInflater,
            R.layout.bottom_sheet_sqr_error, null, false
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(flow: SQRFlow): SQRErrorBottomSheet {
            return SQRErrorBottomSheet().apply {
                flowType = flow
                // Storing the flow in the arguments as well as the field lets onViewCreated
                // restore it after the fragment is recreated, when the field would fall back to
                // REG.
                arguments = Bundle().apply { putSerializable("sqr_flow_type", flow) }
            }
        }
    }
}
