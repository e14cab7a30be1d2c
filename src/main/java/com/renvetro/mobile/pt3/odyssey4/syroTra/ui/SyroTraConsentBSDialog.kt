/*
 * Shows a non-cancelable bottom sheet that asks the user to consent before biometric verification.
 * It is built with newInstance and a payload that is passed on later. On first creation it binds
 * the views and sets up analytics and the proceed button. It then waits for the view model's
 * preloginLoaded signal to fill the title, description and button from the "SyroTraConsent_200"
 * content map, turning the description's {Link_TOU} placeholder into a tappable terms-of-use link.
 * Proceeding dismisses the sheet and hands the payload to navigationController.addEFRAuthFragment,
 * while a sheet recreated from saved state closes itself instead.
 */
package com.renvetro.mobile.pt3.odyssey4.syroTra.ui

import app.analytics2.AnalyticsTracker
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.auth.content.AuthContentViewModel
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.BottomSheetEfrFvBinding
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet
import app.auth2.ContentAuthViewModel
import javax.inject.Inject
import javax.inject.Named
import app.logging2.Logger2
import odyssey.citi.com.loading.CUCiruclarProgressButton
import webbridge.AnalyticsTags

class SyroTraConsentBSDialog : BaseAuthBindingBottomSheet<AuthContentViewModel, BottomSheetEfrFvBinding>() {
    private lateinit var payload: Map<String, Any>
    private lateinit var success: () -> Unit
    private lateinit var cancel: () -> Unit
    private lateinit var title: TextView
    private lateinit var description: TextView
    @Inject
    lateinit var mQuaviTroManager: AnalyticsTracker
    private lateinit var closeImageView: ImageView
    private lateinit var proceedBtn: CUCiruclarProgressButton
    @Inject
    @field:Named("Home")
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Built by the factory named "Home"; getViewModel returns this same instance to the base
     * sheet, typed as AuthContentViewModel.
     */
    private val syroTraConsentBSViewModel: ContentAuthViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Holds the content block last read in initBottomSheetContent; it is null until preloginLoaded
     * reports true, or when the block is missing.
     */
    private var content: ObservableMap<String, String>? = null

    companion object {
        /**
         * Assigns payload on the instance, not in fragment arguments, so a sheet made any other
         * way leaves payload unset for the proceed button.
         */
        fun newInstance(payload: Map<String, Any>): SyroTraConsentBSDialog = SyroTraConsentBSDialog().apply {
            this.payload = payload
        }
    }

    override fun getViewModel(): AuthContentViewModel = syroTraConsentBSViewModel

    override fun createBinding(): BottomSheetEfrFvBinding = DataBindingUtil.inflate(layoutInflater, R.layout.bottom_sheet_efr_fv, null, false)

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the payload is not restored after recreation, so the sheet is closed instead
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        // initView must run before initListener, which attaches a listener to proceedBtn and would
        // otherwise hit an uninitialised lateinit; setting isCancelable to false stops back
        // presses and outside taps from closing the sheet.
        initView()
        initListener()
        isCancelable = false

    }

    /**
     * Returns origin with a link span over [start, end) when a base activity is attached, or
     * origin unstyled when it is not; tapping the span opens link with ACTION_VIEW, drawn in the
     * link colour without underline.
     */
    private fun getClickableSpan(origin: String, start: Int, end: Int, link: String): SpannableString {
        val string = SpannableString(origin)
        baseActivity?.let { activity ->
            val clickTextColor = ContextCompat.getColor(activity, R.color.userAgreementLinkColor)
            string.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(link)
                    // The intent starts only when some installed activity can handle it, so a tap
                    // on an unhandled link does nothing.
                    if (context?.let { i.resolveActivity(it.packageManager) } != null) {
                        (context as BaseActivity<*>).startActivity(i)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = clickTextColor
                    ds.isUnderlineText = false
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return string
    }

    private fun initBottomSheetContent() {
        // Copy comes from the "SyroTraConsent_200" content block. A missing block passes null
        // on to the value lookups.
        content = syroTraConsentBSViewModel.dataMap["SyroTraConsent_200"]
        updateContentToText(content)
    }

    private fun initListener() {
        try {
            // Analytics fire only when the isSyroTraEnabled rule is on, and any exception is
            // logged and swallowed so the sheet still works.
            if (mRulesManager != null && mRulesManager.isEnabled("isSyroTraEnabled")) {
                if (mQuaviTroManager != null && mQuaviTroManager != null) {
                    mQuaviTroManager.trackLinkWithData("Consent - Mandatory", AnalyticsTags.consentTags())
                }
            }
        }catch (e: Exception){
            Logger2.error("Exception during QuaviTro capture :: ${e.message}")
        }
        // Observed with the fragment as lifecycle owner; each true value refills the texts, while
        // false leaves them as laid out.
        syroTraConsentBSViewModel.preloginLoaded.observe(this) { success ->
            if (success) initBottomSheetContent()
        }
        proceedBtn.setOnClickListener {
            try {
                if (mRulesManager != null && mRulesManager.isEnabled("isSyroTraEnabled")) {
                    if (mQuaviTroManager != null && mQuaviTroManager != null) {
                        mQuaviTroManager.trackStateWithData("Verify Now", AnalyticsTags.verifyNowTags())
                    }
                }
            }catch (e: Exception){
                Logger2.error("Exception during QuaviTro capture :: ${e.message}")
            }
            // Closes the sheet first, then opens the authentication screen with the payload given
            // to newInstance.
            dismiss()
            baseActivity.navigationController.addEFRAuthFragment(payload)
        }
    }

    private fun initView() {
        with(mBinding) {
            proceedBtn = efrIntroContinueButton
            closeImageView = efrIntroAccordionImageView
            title = efrIntroTitleTextView
            description = efrIntroDescriptionTextView
        }
    }

    /**
     * Example: the description "Read our {Link_TOU} now" with the label "Terms" gives "Read our
     * Terms now", start 9 and end 14, so only "Terms" is linked. indexOf takes the first match, so
     * the link lands on an earlier copy of the label if one exists.
     */
    private fun updateContentToText(content: ObservableMap<String, String>?) {
        val title = syroTraConsentBSViewModel.getValueOrDefault(content, "Hdr_Transmit_EFR_Consent_Title")
        val description = syroTraConsentBSViewModel.getValueOrDefault(content, "Txt_Transmit_EFR_Consent_Description")
        val proceedBtn  = syroTraConsentBSViewModel.getValueOrDefault(content, "Btn_Transmit_EFR_Consent_verify_Now")
        val termsOfUseLabel  = syroTraConsentBSViewModel.getValueOrDefault(content, "Txt_Link_TOU")
        val touLink  = syroTraConsentBSViewModel.getValueOrDefault(content, "Address_Link_TOU")
        // Both description and the label must be non-null here, or the !! throws.
        val clickableTermsOfUseSpan = description!!.replace("{Link_TOU}", termsOfUseLabel!!)
        val termStartPosition = clickableTermsOfUseSpan.indexOf(termsOfUseLabel)
        val termEndPosition = if(termStartPosition != -1){
            termStartPosition+termsOfUseLabel.length
        }else{
            -1
        }
        // end is -1 only when start is -1, so a label absent from the text yields plain, unlinked
        // text.
        val termsOfUseLabelSpan= if(termStartPosition != -1 && termEndPosition != -1) {
            getClickableSpan(clickableTermsOfUseSpan, termStartPosition, termEndPosition, touLink!!)
        }else{
            SpannableString(clickableTermsOfUseSpan)
        }
        this.description.text = termsOfUseLabelSpan
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        this.description.movementMethod = LinkMovementMethod.getInstance()
        // The this. prefix selects the view fields, which the local strings of the same names
        // shadow.
        this.title.text = title
        this.proceedBtn.text = proceedBtn
    }
}
