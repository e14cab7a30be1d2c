/*
 * Shows a bottom sheet of options for either the registration flow or the reset flow, chosen by a
 * flow type that newInstance stores in the arguments. In onViewCreated a strategy object is built
 * for that flow type, which also sends a page analytics link. Content is then bound once the view
 * model reports its content as loaded, either at once or through an observer. The strategy
 * supplies the heading, description and menu items, and the items are shown in a list whose taps
 * run the item's action and close the sheet. The close icon, the return-to-login row, the cancel
 * button and dialog cancellation all go through onCloseBottomSheet.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.BottomSheetSqrSelectionBinding
import com.renvetro.mobile.pt3.odyssey4.registration.ui.RegResetFragment
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet
import app.imageloader.FeatureFlags
import app.login3.LoginNavigationControllerImpl
import app.analytics4.PreLoginQuaviTroHelper
import sqr.SqrManager
import viewmodel.SqrViewModel
import app.analytics2.AnalyticsTracker
import analytics.perf.TransmitErrorUtils
import java.util.regex.Matcher
import javax.inject.Inject
import javax.inject.Named

class RegResetFlowSelectionBottomSheet :
    BaseAuthBindingBottomSheet<SqrViewModel, BottomSheetSqrSelectionBinding>() {

    @Inject
    @field:Named("SQRFragment")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationController: LoginNavigationControllerImpl

    @Inject
    lateinit var sqrManager: SqrManager

    @Inject
    lateinit var quaviTroManager: AnalyticsTracker

    @Inject
    lateinit var transmitManager: FeatureFlags

    /**
     * Read lazily, so the arguments are parsed on first use in resolveStrategy. Missing arguments
     * make requireArguments throw, a missing key fails the `!!`, and an unknown name makes valueOf
     * throw.
     */
    private val flowType by lazy {
        UserSelectFlow.valueOf(requireArguments().getString(ARG_FLOW_TYPE)!!)
    }

    /**
     * Assigned in onViewCreated before initListener, so bindContent, bindRecyclerView and initData
     * must not run before then.
     */
    private lateinit var strategy: WarningPageContent

    private lateinit var viewModel: SqrViewModel

    override fun getViewModel(): SqrViewModel {
        // Created on the first call and cached, so later calls return the same instance.
        if (!::viewModel.isInitialized) {
            viewModel = ViewModelProvider(this, viewModelFactory).get(SqrViewModel::class.java)
        }
        return viewModel
    }

    //region Content

    private fun bindContent(content: SQRSelectionContent) = with(mBinding) {
        tvHeader.text = content.heading
        tvDesc.text = content.description

        // The return-to-login row is shown only when the strategy reports the registration flow.
        when {
            strategy.isRegistration() -> {
                llReturnLogin.visibility = View.VISIBLE
                tvReturnLogin.text = content.returnToLoginLabel
            }

            else -> {
                llReturnLogin.visibility = View.GONE
            }
        }

        // The cancel button is shown only when the strategy reports that terms are required.
        if (strategy.isTermsRequired()) {
            llCancelBtn.visibility = View.VISIBLE
            cancelBtn.text = "Cancel"
        } else {
            llCancelBtn.visibility = View.GONE
        }
    }

    private fun bindRecyclerView(items: SQRSelectionContent) {
        // The placeholder in value1 is filled with tncText before the items are built. The items
        // are then sorted by index, and the click position indexes into this same sorted list,
        // which also feeds the adapter.
        val list = strategy.buildMenuItems(
            items.copy(
                value1 = resolvedTncPlaceholder(items.value1, items.tncText)
            )
        ).sortedBy { it.index }

        val adaptor = CitiRecyclerAdaptor(
            requireContext(),
            list.map { buildRecyclerItem(it) }
        ) { _, _, position, dataItem ->
            // Only items with a real headline trigger their action
            val headline = dataItem.headline
            // Rows whose headline is null, blank or the default headline skip their action, but
            // the sheet is dismissed in every case. This dismiss does not post "CANCEL" to the
            // parent.
            if (!headline.isNullOrBlank() && headline != Constants.DefaultValues.DEFAULT_HEADLINE) {
                list.getOrNull(position)?.onClick?.invoke()
            }
            dismiss()
        }

        mBinding.rvItems.apply {
            isNestedScrollingEnabled = false
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = adaptor
        }
    }

    /**
     * Label, value and icon come from the menu item, and every other argument is the same for
     * every row.
     */
    private fun buildRecyclerItem(item: SQRMenuItem) =
        CitiRecyclerDataItem(
            null,
            70,
            item.label,
            item.value,
            item.iconRes,
            true,
            R.color.white,
            16,
            0
        )
    //endregion

    private fun initData() {
        strategy.getSelectionContent().also {
            bindContent(it)
            bindRecyclerView(it)
        }
    }

    private fun initListener() {
        when {
            // The `true ==` check treats a null value as not loaded. Otherwise the observer calls
            // initData each time true is emitted for the view's lifecycle.
            true == viewModel.getContentLoaded().value -> initData()
            else -> viewModel.getContentLoaded().observe(viewLifecycleOwner) {
                when {
                    it -> initData()
                }
            }
        }
        mBinding.ivClose.setOnClickListener {
            // The analytics state name and event depend on the flow type, and the close then
            // follows the shared path.
            val isRegister = flowType == UserSelectFlow.SGPB_REG

            quaviTroManager.trackStateWithData(
                if (isRegister) "Online Banking Registration Options"
                else "Reset Password Options",
                PreLoginQuaviTroHelper.getInstance().eventFor(
                    "Down Chevron",
                    "Login Profile Type:Acme Global Wealth",
                    isRegister
                )
            )
            onCloseBottomSheet()
        }
        mBinding.llReturnLogin.setOnClickListener {
            onCloseBottomSheet()
        }
        mBinding.cancelBtn.setOnClickListener {
            val isReg = flowType == UserSelectFlow.SGPB_REG

            quaviTroManager.trackStateWithData(
                if (isReg) "Online Banking Registration Options"
                else "Reset Password Options",
                PreLoginQuaviTroHelper.getInstance().eventFor(
                    "Cancel",
                    "Login Profile Type:Acme Global Wealth",
                    isReg
                )
            )
            onCloseBottomSheet()
        }
    }

    private fun onCloseBottomSheet() {
        // "CANCEL" is posted only when the parent is a RegResetFragment. With any other parent, or
        // none, the sheet is just dismissed.
        parentFragment?.let {
            if (it is RegResetFragment) {
                it.getViewModel().getMessageData().post("CANCEL")
            }
        }
        dismiss()
    }

    /**
     * A back press or an outside tap that cancels the dialog takes the same close path as the
     * buttons.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCloseBottomSheet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The strategy must exist before initListener, because initData may run at once if the
        // content is already loaded.
        strategy = resolveStrategy()
        initListener()
    }

    private fun resolveStrategy(): WarningPageContent =
        when (flowType) {
            UserSelectFlow.SGPB_REG -> {
                quaviTroManager.trackLinkWithData(
                    "Online Banking Registration Options",
                    PreLoginQuaviTroHelper.getInstance().buildPageData(
                        "Login Profile Type:Acme Global Wealth", true
                    )
                )
                RegistrationWarningPageContent(
                    navigationController,
                    transmitManager,
                    viewModel,
                    quaviTroManager
                )
            }

            UserSelectFlow.SGPB_RESET -> {
                quaviTroManager.trackLinkWithData(
                    "Reset Password Options",
                    PreLoginQuaviTroHelper.getInstance().buildPageData(
                        "Login Profile Type:Acme Global Wealth", false
                    )
                )
                // The reset strategy gets a callback that publishes the forgot-password action to
                // the parent fragment manager under REQUEST_KEY, with the value stored under
                // RESULT_ACTION.
                ResetWarningPageContent(navigationController, {
                    parentFragmentManager.setFragmentResult(
                        REQUEST_KEY,
                        bundleOf(RESULT_ACTION to "FLOW_ACTION_DO_FORGOT_PASSWORD")
                    )
                }, viewModel, quaviTroManager)
            }
        }

    /**
     * Only the first placeholder found is replaced. For example, with text "Accept {tnc}" and a
     * first placeholder "tnc", the braces and name are swapped for the replacement. An empty
     * placeholder list returns the text unchanged, and a null result fails the `!!`.
     */
    private fun resolvedTncPlaceholder(text: String, replacement: String): String =
        TransmitErrorUtils.extractPlaceholders(text)!!
            .takeIf { it.isNotEmpty() }
            ?.let { placeholders ->
                text.replace("{${placeholders.first()}}", Matcher.quoteReplacement(replacement))
            } ?: text

    override fun createBinding(): BottomSheetSqrSelectionBinding {
        // Inflated with no parent, so the base class is left to attach the root view.
        return DataBindingUtil.inflate(
            layoutInflater,
            R.layout.bottom_sheet_sqr_selection,
            null, false
        )
    }

    companion object {
        private const val ARG_FLOW_TYPE = "ARG_FLOW_TYPE"
        /**
         * Listeners in the parent fragment manager use these keys to read the reset action that
         * this sheet publishes.
         */
        const val REQUEST_KEY = "RegResetFlowSelection"
        const val RESULT_ACTION = "resultAction"

        @JvmStatic
        fun newInstance(type: UserSelectFlow): RegResetFlowSelectionBottomSheet =
            RegResetFlowSelectionBottomSheet().apply {
                // Stores the enum name, which flowType turns back into the enum with valueOf.
                arguments = Bundle().apply { putString(ARG_FLOW_TYPE, type.name) }
            }

        enum class UserSelectFlow { SGPB_REG, SGPB_RESET }
    }
}
