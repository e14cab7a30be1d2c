/*
 * Shows a bottom sheet with two choices, and its texts come from the view model's "Signon_310"
 * content map, picked by flowType (REG or any other flow). onViewCreated first restores flowType,
 * then binds the views, then fills the sheet now or waits until the content-loaded LiveData turns
 * true. When an item is tapped, the sheet either calls the navigation controller or posts a
 * message to a parent RegResetFragment, and it always dismisses afterwards. The close icon, the
 * return-to-login row and a cancel all go through onCloseBottomSheet, which posts "CANCEL" to a
 * RegResetFragment parent before it dismisses.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment

import viewmodel.SqrViewModel
import sqr.SqrManager
import analytics.perf.TransmitErrorUtils
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.imageloader.FeatureFlags
import app.login3.LoginNavigationControllerImpl
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.BottomSheetSqrSelectionBinding
import com.renvetro.mobile.pt3.odyssey4.registration.ui.RegResetFragment
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet
import com.renvetro.mobile.pt3.starter.sqr_reg.model.SQRFlow
import java.util.regex.Matcher
import javax.inject.Inject
import javax.inject.Named
import kotlin.jvm.JvmStatic

class SQRSelectBottomSheet : BaseAuthBindingBottomSheet<SqrViewModel, BottomSheetSqrSelectionBinding>() {
    @Inject
    @Named("SQRFragment")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationController: LoginNavigationControllerImpl

    @Inject
    lateinit var sqrManager: SqrManager

    @Inject
    lateinit var transmitManager: FeatureFlags

    private lateinit var viewModel: SqrViewModel

    private lateinit var ivClose: ImageView
    private lateinit var tvHeader: TextView
    private lateinit var tvDesc: TextView
    private lateinit var rvItems: androidx.recyclerview.widget.RecyclerView
    private lateinit var returnLogin: LinearLayout
    private lateinit var tvReturnLogin: TextView
    private var url: String? = null
    /**
     * Defaults to REG. newInstance sets this field directly and no arguments Bundle is used, so
     * after the system recreates the fragment the value comes back only from the state saved under
     * KEY_FLOW_TYPE.
     */
    var flowType = SQRFlow.REG

    companion object {
        private const val KEY_FLOW_TYPE = "flowType"

        @JvmStatic
        fun newInstance(type: SQRFlow): SQRSelectBottomSheet {
            val fragment = SQRSelectBottomSheet()
            fragment.flowType = type
            return fragment
        }
    }

    /**
     * Needs initView to have run, because it writes to the bound views. In REG the return-to-login
     * row is shown with its label. Every other flow reads the Fuip keys and hides that row.
     */
    private fun initData() {
        var title: String
        var description: String
        var header1: String
        var subheader1: String
        // May be null if the map has no "Signon_310" entry. It is passed on unchanged to each
        // getValueOrDefault call.
        val sessionMap = viewModel.dataMap["Signon_310"]
        var header2: String
        var subheader2: String
        var returnLoginButtonText: String
        if (flowType == SQRFlow.REG) {
            title = viewModel.getValueOrDefault(sessionMap, "Hdr_Signon_310_Reg_Title")
            description = viewModel.getValueOrDefault(sessionMap, "Txt_Signon_310_Reg_Desc")
            header1 = viewModel.getValueOrDefault(sessionMap, "Hdr_Signon_310_Reg_1")
            subheader1 = viewModel.getValueOrDefault(sessionMap, "Txt_Signon_310_Reg_Desc_1")
            header2 = viewModel.getValueOrDefault(sessionMap, "Hdr_Signon_310_Reg_2")
            subheader2 = viewModel.getValueOrDefault(sessionMap, "Txt_Signon_310_Reg_Desc_2")
            returnLoginButtonText = viewModel.getValueOrDefault(sessionMap, "Hdr_Signon_310_returnlogin")
            returnLogin.visibility = View.VISIBLE
            tvReturnLogin.text = returnLoginButtonText
        } else {
            title = viewModel.getValueOrDefault(sessionMap, "Hdr_Signon_310_Fuip_Title")
            description = viewModel.getValueOrDefault(sessionMap, "Txt_Signon_310_Fuip_Desc")
            header1 = viewModel.getValueOrDefault(sessionMap, "Hdr_Signon_310_Fuip_1")
            subheader1 = viewModel.getValueOrDefault(sessionMap, "Txt_Signon_310_Fuip_Desc_1")
            header2 = viewModel.getValueOrDefault(sessionMap, "Hdr_Signon_310_Fuip_2")
            subheader2 = viewModel.getValueOrDefault(sessionMap, "Txt_Signon_310_Fuip_Desc_2")
            returnLogin.visibility = View.GONE
        }
        
        // The consent text and link are read for every flow, not only REG.
        val linkText = viewModel.getValueOrDefault(sessionMap, "Txt_OblavoQR_Consent_100_Desc")

        url = viewModel.getValueOrDefault(sessionMap, "Link_OblavoQR_Consent_100")

        tvHeader.text = title
        tvDesc.text = description

        // Replace the first {placeholder} in the first item's caption with the consent text
        val placeholders= TransmitErrorUtils.extractPlaceholders(subheader1);
        // Only the first placeholder name found is used, but replace swaps every occurrence of
        // that one token. For example, "Agree to {terms}" with ["terms"] becomes "Agree to "
        // followed by the consent text. If no placeholder is found, the caption stays as it is.
        if (placeholders.size > 0){
            val placeholder = "{" + placeholders.first() + "}"
            val updatedPlaceholder = Matcher.quoteReplacement(linkText)
            subheader1 = subheader1.replace(placeholder, updatedPlaceholder)
        }

        // The header2 item is added first, so it appears above the header1 item. Taps are matched
        // by headline text, not by position.
        val items = ArrayList<CitiRecyclerItem>()
        items.add(
            CitiRecyclerDataItem(null, 70, header2, subheader2, com.renvetro.mobile.pt3.R.drawable.ic_oblavo_continue, true, R.color.cbb_background_hover, 16, 0)
        )
        items.add(
            CitiRecyclerDataItem(null, 70, header1, subheader1, com.renvetro.mobile.pt3.R.drawable.ic_oblavo_manual_setup, true, R.color.cbb_background_hover, 16, 0)
        )
        rvItems.isNestedScrollingEnabled = false
        val clickListener = CitiRecyclerViewClickListener { holder, parentView, position, model ->
            val headline = model.headline
            // A null or default headline does no navigation, but the sheet is still dismissed
            // below.
            if (headline != null && headline != Constants.DefaultValues.DEFAULT_HEADLINE) {
                // If header1 and header2 have the same text, the header1 branch always wins,
                // because when takes the first match.
                when (headline) {
                    header1 -> {
                        var sessionMap = Bundle()
                        // The Oblavo flag comes from the reset check in RESET and from the
                        // registration check in any other flow.
                        sessionMap.putBoolean("IS_SQR_OBLAVO_FLOW",if (flowType == SQRFlow.RESET) sqrManager.isResetOblavoFlow() else sqrManager.isRegOblavoFlow())
                        // The first flag is true only in the RESET flow.
                        navigationController.showNricSheetWithFlags(flowType == SQRFlow.RESET, false, sessionMap)
                    }
                    header2 -> {
                        // In REG, a feature flag chooses between refreshContent and showing the
                        // bottom navigation. In RESET with a RegResetFragment parent, a
                        // forgot-password action is posted. Any other case only dismisses.
                        if (flowType == SQRFlow.REG) {
                            if (transmitManager.isFeatureThreeEnabled()) {
                                navigationController.refreshContent()
                            } else{
                                navigationController.setBottomNavVisible(true)
                            }
                        } else if (flowType == SQRFlow.RESET && parentFragment is RegResetFragment) {
                            (parentFragment as RegResetFragment).getViewModel().getMessageData().post("FLOW_ACTION_DO_FORGOT_PASSWORD")
                        }
                    }
                    else -> {
                    }
                }
            }
            dismiss()
        }

        val adapter = CitiRecyclerAdaptor(requireContext(), items, clickListener)
        rvItems.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        rvItems.adapter = adapter
    }

    private fun initListener() {

        // Comparing with true treats a null LiveData value as not loaded. The observer is tied to
        // viewLifecycleOwner, so it stops when the view is destroyed, and initData runs each time
        // true is emitted.
        if (true == viewModel.getContentLoaded().getValue()) {
            initData()
        } else {
            viewModel.getContentLoaded().observe(viewLifecycleOwner) { response ->
                if (response){
                    initData()
                }
            }
        }

        ivClose.setOnClickListener {
            onCloseBottomSheet()
        }

        returnLogin.setOnClickListener{
            onCloseBottomSheet()
        }
    }

    /**
     * Must run before initListener, since initData may run right away and uses these fields.
     */
    private fun initView() {
        ivClose = mBinding.ivClose
        tvHeader = mBinding.tvHeader
        tvDesc = mBinding.tvDesc
        rvItems = mBinding.rvItems
        returnLogin = mBinding.llReturnLogin
        tvReturnLogin = mBinding.tvReturnLogin
    }

    /**
     * The "CANCEL" message is sent only when the parent is a RegResetFragment. Otherwise the sheet
     * just dismisses.
     */
    private fun onCloseBottomSheet() {
        if (parentFragment is RegResetFragment ) {
            (parentFragment as RegResetFragment).getViewModel().getMessageData().post(
                "CANCEL")
        }
        dismiss()
    }

    /**
     * A back press or a tap outside the sheet reaches this method, so it gives the parent the same
     * cancel signal as the close icon.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCloseBottomSheet()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_FLOW_TYPE, flowType.name)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // valueOf expects the enum name saved by onSaveInstanceState. When there is no saved
        // state, the value from newInstance or the REG default is kept.
        savedInstanceState?.getString(KEY_FLOW_TYPE)?.let { flowType = SQRFlow.valueOf(it) }
        initView()
        initListener()
    }

    override fun getViewModel(): SqrViewModel {
        // The view model is created on first call and scoped to this fragment, so viewModelFactory
        // must already be injected.
        if (!::viewModel.isInitialized) {
            viewModel = ViewModelProvider(this, viewModelFactory).get(SqrViewModel::class.java)
        }
        return viewModel
    }

    override fun createBinding(): BottomSheetSqrSelectionBinding {
        // Inflated with no parent and attachToRoot set to false, so the binding's root is not
        // attached here.
        return DataBindingUtil.inflate(
            layoutInflater,
            R.layout.bottom_sheet_sqr_selection, null, false
        )

    }
}
