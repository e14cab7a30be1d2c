/*
 * Shows an error popup for a failed secure in-app browsing flow, with its title, description and
 * button text picked by a cancel reason. onViewCreated binds the views, shows only the error
 * layout and wires the listeners. When the view model reports prelogin content as loaded,
 * initQRDataData picks a key set for reasonForCancel, and updateContentToText looks those keys up
 * in the "SecureInAppBrowser_900" content map. The close icon, the error button and a dialog
 * cancel each report a RESULT_CANCELED result through onCloseBlock and then dismiss the sheet.
 */
package com.renvetro.mobile.pt3.odyssey4.transmit.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.auth.content.AuthContentViewModel
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.BottomSheetFaceConsentBinding
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet
import javax.inject.Inject
import javax.inject.Named
import odyssey.citi.com.loading.CUCiruclarProgressButton

class OblavoQrErrorBottomSheet :
    BaseAuthBindingBottomSheet<AuthContentViewModel, BottomSheetFaceConsentBinding>() {

    @Inject
    @field:Named("Home")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built lazily by the injected factory, so viewModelFactory must be set before the first
     * access, which happens in initListener.
     */
    private val qrViewModel: AuthContentViewModel by viewModels { viewModelFactory }
    private lateinit var ivClose: ImageView
    private var onCloseBlock: ((ActivityResult) -> Unit)? = null
    /**
     * Picks the key set in initQRDataData and is sent as the last analytics field; the empty
     * default, like any unmatched value, falls to the generic error keys.
     */
    private var reasonForCancel: String = ""
    private var content: ObservableMap<String, String>? = null
    /**
     * These three keys are written by initQRDataData and only read afterwards by
     * updateContentToText.
     */
    private var keyTitle: String = ""
    private var keyDesc: String = ""
    private var keyCta: String = ""
    private lateinit var tvHeader: TextView
    private lateinit var tvDesc: TextView
    private lateinit var llFVErrorLayout: LinearLayout
    private lateinit var llFVContentLayout: LinearLayout
    private lateinit var llFVTwoLayout: LinearLayout
    private lateinit var btnFVErrorClose: CUCiruclarProgressButton
    private lateinit var tvFvHeader: TextView
    private lateinit var tvFvDesc: TextView

    /**
     * Wraps an empty Intent in a canceled result; if no callback was set, nothing is reported.
     */
    private fun handleError() {
        val result = ActivityResult(Activity.RESULT_CANCELED, Intent())
        onCloseBlock?.invoke(result)
    }

    private fun initListener() {
        ivClose.setOnClickListener {
            handleError()
            dismiss()
        }

        // Only a true value fills the texts; false is ignored, so the views keep their layout text
        // until content arrives.
        qrViewModel.preloginLoaded.observe(this, {
            if (it) {
                initQRDataData()
            }
        })

        btnFVErrorClose.setOnClickListener {
            // The analytics event needs a host activity, but handleError and dismiss below run
            // either way.
            if(baseActivity != null) {
                baseActivity?.transmitEvent(
                    "OBLAVO",
                    "SECURE_BROWSER",
                    "INAPP_ERRPOPUP",
                    "CLOSE",
                    "INAPP_ERRPOPUP_CLOSE | CLOSE",
                    reasonForCancel
                )
            }
            handleError()
            dismiss()
        }
    }

    private fun initQRDataData() {
        // The lookup can yield null when the map lacks this entry; null is passed on unchanged to
        // getValueOrDefault.
        content = qrViewModel.dataMap.get("SecureInAppBrowser_900")
        // For example "URL_NOT_WHITELIST" selects Hdr_SQV_Error_URL_NOT_WHITELIST_900 and its
        // matching description and button keys, while "TIMEOUT" selects the generic set.
        when (reasonForCancel) {
            "GENERIC_ERROR" -> {
                keyTitle = "Hdr_SQV_Error_GENERIC_ERROR_900"
                keyDesc = "Txt_SQV_Error_GENERIC_ERROR_900_Desc1"
                keyCta = "Btn_SQV_Error_GENERIC_ERROR_900"
            }

            "URL_NOT_WHITELIST" -> {
                keyTitle = "Hdr_SQV_Error_URL_NOT_WHITELIST_900"
                keyDesc = "Txt_SQV_Error_URL_NOT_WHITELIST_900_Desc1"
                keyCta = "Btn_SQV_Error_URL_NOT_WHITELIST_900"
            }

            "CC_GENERATION_ERROR" -> {
                keyTitle = "Hdr_SQV_Error_CC_GENERATION_ERROR_900"
                keyDesc = "Txt_SQV_Error_CC_GENERATION_ERROR_900_Desc1"
                keyCta = "Btn_SQV_Error_CC_GENERATION_ERROR_900"
            }

            "INVALID_PARAMS" -> {
                keyTitle = "Hdr_SQV_Error_INVALID_PARAMS_900"
                keyDesc = "Txt_SQV_Error_INVALID_PARAMS_900_Desc1"
                keyCta = "Btn_SQV_Error_INVALID_PARAMS_900"
            }

            "CHROME_UNAVAILABLE" -> {
                keyTitle = "Hdr_SQV_Error_CHROME_UNAVAILABLE_900"
                keyDesc = "Txt_SQV_Error_CHROME_UNAVAILABLE_900_Desc1"
                keyCta = "Btn_SQV_Error_CHROME_UNAVAILABLE_900"
            }

            else -> {
                keyTitle = "Hdr_SQV_Error_GENERIC_ERROR_900"
                keyDesc = "Txt_SQV_Error_GENERIC_ERROR_900_Desc1"
                keyCta = "Btn_SQV_Error_GENERIC_ERROR_900"
            }
        }
        updateContentToText(content)

    }

    private fun initView() {
        ivClose = mBinding.ivClose
        tvHeader = mBinding.tvHeader
        tvDesc = mBinding.tvDesc

        btnFVErrorClose = mBinding.btnErrorClose

        tvFvHeader = mBinding.tvFvHeader
        tvFvDesc = mBinding.tvFvDesc
        llFVErrorLayout = mBinding.llFvErrorLayout
        llFVContentLayout = mBinding.llContentLayout
        llFVTwoLayout = mBinding.llTwoButtons

        // The shared layout holds three sections; only the error section stays visible here.
        llFVErrorLayout.visibility = View.VISIBLE
        llFVTwoLayout.visibility = View.GONE
        llFVContentLayout.visibility = View.GONE
    }

    /**
     * Relies on the key fields set by initQRDataData, so calling it earlier would look up stale or
     * empty keys.
     */
    private fun updateContentToText(content: ObservableMap<String, String>?) {

        val title = qrViewModel.getValueOrDefault(content, keyTitle)
        val desc = qrViewModel.getValueOrDefault(content, keyDesc)
        val cta = qrViewModel.getValueOrDefault(content, keyCta)
        tvFvHeader.text = title
        tvFvDesc.text = desc
        btnFVErrorClose.text = cta
    }

    /**
     * Back presses and outside taps also end with a canceled result, so the caller sees the same
     * outcome as a close tap.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        handleError()
        dismiss()
    }

    override fun getViewModel(): AuthContentViewModel = qrViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        // Keeps back and outside-touch cancelling on, which is what routes those gestures into
        // onCancel.
        isCancelable = true
    }

    /**
     * Inflated without a parent view, so the layout is not attached to any container at this
     * point.
     */
    override fun createBinding(): BottomSheetFaceConsentBinding =
        DataBindingUtil.inflate(layoutInflater, R.layout.bottom_sheet_face_consent, null, false)

    companion object
}
