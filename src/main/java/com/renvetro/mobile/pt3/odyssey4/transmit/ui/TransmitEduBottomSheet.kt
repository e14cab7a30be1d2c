/*
 * Shows an education bottom sheet whose text is looked up in content screens chosen by an action
 * key, with an embargo or Oblavo variant that adds a table of one or two rows. onViewCreated first
 * reads flags from the identity service, the session store's ProfileData and a feature rule, then
 * binds views and listeners. initData runs only when the view model's content-loaded event emits
 * true, so keys are resolved against loaded screenContents. The continue and Oblavo buttons hand
 * off to the parent fragment's OblavoAuthViewModel and mark the flow started, while close and
 * cancel run doOnCancel, which reports EDU_DISMISS.
 */
package com.renvetro.mobile.pt3.odyssey4.transmit.ui

import analytics.perf.TransmitErrorUtils
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.databinding.ObservableMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.api.AuthSessionState
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem
import com.renvetro.mobile.pt3.LogUtil
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.BottomSheetTransmitEduIntroBinding
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils
import app.prelogin.store.FeatureRules
import app.identity.IdentityServiceApi
import odyssey.citi.com.loading.CUCiruclarProgressButton
import rules.RulesManager
import app.bridge.StorageSession
import app.oblavo.viewmodel.EmptyContentViewModel
import app.oblavo.viewmodel.OblavoAuthViewModel
import javax.inject.Inject
import javax.inject.Named

class TransmitEduBottomSheet : BaseAuthBindingBottomSheet<EmptyContentViewModel, BottomSheetTransmitEduIntroBinding>() {

    companion object {
        /**
         * An empty action leaves actionKey blank, so the getter's store fallback decides the key
         * on first read.
         */
        fun create(action: String = "") : TransmitEduBottomSheet {
            val bottomSheet = TransmitEduBottomSheet()
            if(action.isNotEmpty()) {
                bottomSheet.actionKey = action
            }
            return bottomSheet
        }
    }

    // Falls back to the stored re-enrolment key, then to the migration flow.
    var actionKey: String = ""
        get() {
            // The first read with a blank field reads "reEnrolmentGeneric" synchronously through
            // blockingGet and caches it in the field, so later reads skip the store. If the store
            // also gives an empty string, "migrationStarted" is cached, which lands in the default
            // branch of initData. This needs keyValueStore injected before the first read, because
            // reading an uninitialised lateinit property throws.
            var bottomActionKey = field
            if (bottomActionKey.isEmpty()) {
                bottomActionKey = keyValueStore.retrieveString("reEnrolmentGeneric", "").blockingGet() as String
                field = bottomActionKey
                if (bottomActionKey.isEmpty()){
                    bottomActionKey = "migrationStarted"
                    field = bottomActionKey
                }
            }
            return bottomActionKey
        }
        /**
         * Only code in this class, such as create, can assign the key.
         */
        private set

    @Inject
    lateinit var keyValueStore: IKeyValueStore

    @Inject
    lateinit var identityService: IdentityServiceApi

    @Inject
    lateinit var sessionManager: StorageSession

    @Inject
    lateinit var rulesManager: RulesManager

    @Inject
    lateinit var appRulesProvider: FeatureRules

    @Inject
    lateinit var appFlowPerfLogger: AppFlowPerfLogger

    @Inject
    lateinit var appManager: AuthSessionState

    /**
     * These flags are set in onViewCreated before listeners are attached, and initData reads them
     * later when content arrives.
     */
    private var isEmbargo = false
    private var isOblavoEnabled = false
    private var isMigrationStarted = false
    private var isEduFromHtmlEnabled = false
    private var isEligibleForIdVerification = false
    /**
     * Picks the device-change screen over the migration screen in initData's default branch.
     */
    private var isDevicePorting = false

    @Inject
    @Named("Home")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this sheet and built by the factory named "Home"; it supplies screenContents and
     * the content-loaded event.
     */
    private val eduBottomSheetViewModel: EmptyContentViewModel by viewModels {
        viewModelFactory
    }
    
    lateinit var ivClose: ImageView
    lateinit var btnOblavo: CUCiruclarProgressButton
    lateinit var btnContinue: CUCiruclarProgressButton
    lateinit var llEmbargoMain: LinearLayout
    lateinit var tvRvHeader: TextView
    lateinit var rvEmbargo: RecyclerView
    lateinit var tvEduTitle: TextView
    lateinit var tvEduDesc: TextView

    /**
     * Scoped to the parent fragment, so state set here is seen by the parent after this sheet is
     * dismissed. The sheet must be shown as a child fragment, since the cast needs a non-null
     * parent.
     */
    private val homeViewModel: OblavoAuthViewModel by viewModels(
        ownerProducer = {
            parentFragment as ViewModelStoreOwner
        },
        factoryProducer = {
            viewModelFactory
        }
    )

    /**
     * Caches binding views into the lateinit fields that initData and the listeners use, so it
     * must run before initListener.
     */
    private fun initView() {
        btnContinue = mBinding.eduIntroContinueButton
        ivClose = mBinding.ivClose
        tvEduTitle = mBinding.eduIntroTitleTextView
        tvEduDesc = mBinding.eduIntroDescriptionTextView
        btnOblavo = mBinding.btnSignpass
        tvRvHeader = mBinding.tvRecyclerHeaderEmbargo
        llEmbargoMain = mBinding.llEmbargoMain
        rvEmbargo = mBinding.rvEmbargo

        if(identityService.isEnrolmentMandatory()){
            isCancelable = false
            // INVISIBLE rather than GONE keeps the close icon's space in the layout. With
            // isCancelable false, back and outside taps no longer cancel, so only the buttons can
            // close the sheet.
            ivClose.visibility = View.INVISIBLE
        }else{
            isCancelable = true
        }
    }

    private fun initData() {
        // The close icon's accessibility text always comes from "Signon_210", whatever the action
        // key.
        val closeBottomSheetTxt = eduBottomSheetViewModel.getContentText(eduBottomSheetViewModel.screenContents["Signon_210"], "Txt_Collapse")
        var titleTxt = ""
        var descTxt = ""
        var desc1Txt = ""
        var ctaLbl = ""
        var descRow1Txt = ""
        var descRow2Txt = ""
        var headingRow2Txt = ""
        var headingRow1Txt = ""
        var headingTxt = ""
        // Every when branch assigns dataS exactly once, which lets it be a val, and chooses one
        // screen map together with four key names read from it.
        val dataS : ObservableMap<String, String>?
        when(actionKey) {
            "FUIP" -> {
                dataS = eduBottomSheetViewModel.screenContents["ReenrolmentUserCredChg_200"]
                titleTxt = "Txt_ReenrolUsrcredchg_200_Title"
                descTxt = "Txt_ReenrolUsrcredchg_200_desc"
                desc1Txt = "Txt_ReenrolUsrcredchg_200_desc1"
                ctaLbl= "LLbl_ReenrolUsrcredchg_200_continue"
            }

            "CSAP" -> {
                dataS = eduBottomSheetViewModel.screenContents["ReenrolmentCSAPErr_200"]
                titleTxt = "Txt_ReenrolCSAPErr_200_Title"
                descTxt = "Txt_ReenrolCSAPErr_200_desc"
                desc1Txt = "Txt_ReenrolCSAPErr_200_desc1"
                ctaLbl= "Lbl_ReenrolCSAPErr_200_continue"
            }

            "reenrollStart" -> {
                dataS = eduBottomSheetViewModel.screenContents["Reenrollmenttouchid_200"]
                titleTxt = "Txt_reenrollmentandroidfp_200_Title"
                descTxt = "Txt_reenrollmentandroidfp_200_desc"
                desc1Txt = "Txt_reenrollmentandroidfp_200_desc1"
                ctaLbl= "Lbl_reenrollmentandroidfp_200_enable"
            }

            else -> {
                // Covers "migrationStarted" and any unknown key. For example, actionKey
                // "migrationStarted" with isDevicePorting false reads the csapmigration keys from
                // "Migrationtouchid_200".
                dataS = if (!isDevicePorting) {
                    titleTxt = "Txt_csapmigrationandroidfp_200_Title"
                    descTxt = "Txt_csapmigrationandroidfp_200_desc"
                    desc1Txt = "Txt_csapmigrationandroidfp_200_desc1"
                    ctaLbl = "Lbl_csapmigrationandroidfp_200_enable"
                    eduBottomSheetViewModel.screenContents["Migrationtouchid_200"]
                } else {
                    titleTxt = "Hdr_Devicechange_200_Title"
                    descTxt = "Txt_Devicechange_200_desc1"
                    desc1Txt = "Txt_Devicechange_200_desc2"
                    ctaLbl = "Btn_Devicechange_200"
                    eduBottomSheetViewModel.screenContents["Devicechange_200"]
                }
            }
        }
        // Embargo or Oblavo replaces the text keys but not dataS. The embargo keys are looked up
        // in whichever screen the action key selected.
        if(isEmbargo || isOblavoEnabled){
            titleTxt = "Txt_Embargo_Heading"
            descTxt = if (appRulesProvider.isTransmitTelletroFVEnabled()){
                "Txt_Embargo_Description_Telletro"
            } else{
                "Txt_Embargo_Description"
            }
            ctaLbl = "Txt_Embargo_CTA_Label"
            headingTxt = "Txt_Embargo_Table_Heading"
            if(appRulesProvider.isSyroTraEnabled()){
                descRow1Txt = "Txt_Embargo_Row1_Description_EFR"
            }else{
                descRow1Txt = "Txt_Embargo_Row1_Description"
            }
            descRow2Txt = "Txt_Embargo_Row2_Description"
            headingRow1Txt = "Txt_Embargo_Row1_Heading"
            headingRow2Txt = "Txt_Embargo_Row2_Heading"

        }

        val title = eduBottomSheetViewModel.getContentText(dataS, titleTxt)
        // The two parts are joined with "<br>" when the text is rendered as HTML, because HTML
        // rendering collapses plain newlines, and with a blank line otherwise.
        var description: String = eduBottomSheetViewModel.getContentText(dataS, descTxt) + (if (isEduFromHtmlEnabled) "<br>" else "\n\n") + eduBottomSheetViewModel.getContentText(dataS, desc1Txt)
        val cta = eduBottomSheetViewModel.getContentText(dataS, ctaLbl)
        tvEduTitle.text = title

        if(isEmbargo || isOblavoEnabled){
            // Oblavo replaces the continue button with the Oblavo button. Embargo alone keeps
            // the continue button.
            if(isOblavoEnabled){
                btnOblavo.isVisible = true
                btnContinue.isVisible = false
                btnOblavo.text = cta
            }
            // In embargo or Oblavo mode the second description part is dropped and only the
            // embargo description is shown.
            description = eduBottomSheetViewModel.getContentText(dataS, descTxt)
            val heading = eduBottomSheetViewModel.getContentText(dataS, headingTxt)
            val headingRow1 = eduBottomSheetViewModel.getContentText(dataS, headingRow1Txt)
            val descRow1 = eduBottomSheetViewModel.getContentText(dataS, descRow1Txt)
            val headingRow2 = eduBottomSheetViewModel.getContentText(dataS, headingRow2Txt)
            val descRow2 = eduBottomSheetViewModel.getContentText(dataS, descRow2Txt)
            tvRvHeader.text = heading
            llEmbargoMain.isVisible = true
            rvEmbargo.isNestedScrollingEnabled = false

            // Row 1 is always added in this mode. For example, Oblavo alone gives one row with the
            // error icon, while embargo with a usable row-2 heading gives two rows.
            val dataItemList = ArrayList<CitiRecyclerItem>()
            val citiRecyclerDataItemRow1 = createCitiRecyclerDataItem(
                headingRow1,
                descRow1,
                R.drawable.ic_odyssey4_embargo_error
            )
            dataItemList.add(citiRecyclerDataItemRow1)

            // The second row appears only for embargo, not for Oblavo alone. It needs a heading
            // that is neither empty nor the missing-content marker.
            if (isEmbargo) {
                if (!TextUtils.isEmpty(headingRow2)) {
                    if (!headingRow2!!.contentEquals(Constants.UiStringConstants.MISSING_CONTENT)) {
                        val citiRecyclerDataItemRow2 = createCitiRecyclerDataItem(
                            headingRow2,
                            descRow2,
                            R.drawable.ic_odyssey4_embargo_clock_timer
                        )
                        dataItemList.add(citiRecyclerDataItemRow2)
                    }
                }
            }
            // Both click callbacks are empty, so tapping a row does nothing.
            val adaptor = CitiRecyclerAdaptor(
                requireContext(),
                dataItemList,
                { holder, view, position, item -> },
                { view, position, item -> },
            )
            rvEmbargo.layoutManager = LinearLayoutManager(requireContext())
            rvEmbargo.adapter = adaptor
            rvEmbargo.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        }

        if (isEduFromHtmlEnabled) {
            tvEduDesc.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            tvEduDesc.text = description
        }
        // Set even when the continue button was hidden for Oblavo, so its text stays in step with
        // the CTA.
        btnContinue.text = cta
        ivClose.contentDescription = closeBottomSheetTxt
    }

    /**
     * Wraps a heading, a description and an icon into a list item; the other constructor arguments
     * are the same for every row.
     */
    private fun createCitiRecyclerDataItem(
        mEmbargoRow1Heading: String?,
        mEmbargoRow1Description: String?,
        resId: Int
    ): CitiRecyclerDataItem {
        return CitiRecyclerDataItem(
            null, 70, mEmbargoRow1Heading, mEmbargoRow1Description, null, null, null, resId
        )
    }


    private fun initListener() {


        // Bound to the view lifecycle, so emissions after the view is destroyed are not delivered.
        // initData runs on each true emission, and false is ignored.
        eduBottomSheetViewModel.contentLoadedEvent().observe(viewLifecycleOwner, Observer {
            if(it){
                initData()
            }
        })

        btnContinue.setOnClickListener {
            // With mandatory enrolment and an active session, the only action is to tell the
            // parent that verification started; the store writes and logging are skipped. Both
            // paths still mark the flow started and dismiss.
            if (identityService.isEnrolmentMandatory() && appManager.isActive()){
                homeViewModel.showVerificationStartedLiveData.setValue(true)
            }else{
                if (LogUtil.isLoginIntrumentationEnabled(rulesManager)) {
                    TransmitErrorUtils.logTransmitError(
                        appFlowPerfLogger,
                        "Login_Instrumentation",
                        "TRANSMIT_AUTHENTICATE_ERROR",
                        TransmitErrorUtils.buildLogLine(
                            "Login_Instrumentation",
                            LogUtil.logMsg("Transmit Popup Enrol clicked by User")
                        )
                    )
                }

                // The store flags are written when verification is required or when the profile
                // made the user eligible. An eligible user whose verification is not required gets
                // "INITIATE" and goes straight to startAuthentication below.
                if (identityService.isIdVerificationRequired() || isEligibleForIdVerification) {
                    sessionManager.getStore()
                        .setItem("idVerificationStatus", "INITIATE")
                    sessionManager.getStore().setItem("isFromTransmitEduBottomSheet", true)
                    addPrefLogger("Show Validation Required")
                }

                if(identityService.isIdVerificationRequired())
                    homeViewModel.showConsentLiveData.setValue(true)
                else
                    homeViewModel.startAuthentication()
            }
            // doOnCancel checks this flag before re-enabling the setup screen.
            isMigrationStarted = true
            dismiss()
        }

        ivClose.setOnClickListener {
            // Calls doOnCancel directly, because dismiss() does not trigger the dialog's onCancel.
            getBaseActivity()?.transmitLoginEnroll("EDU", "CANCEL", "skip", "")
            dismiss()
            doOnCancel()
        }

        btnOblavo.setOnClickListener {

            // Outside the mandatory-active case, this button always writes "INITIATE" and starts
            // authentication without checking isIdVerificationRequired, so it never asks the
            // parent for the consent step.
            if (identityService.isEnrolmentMandatory() && appManager.isActive()){
                homeViewModel.showVerificationStartedLiveData.setValue(true)
            } else {
                addPrefLogger("Call Jwt")
                sessionManager.getStore()
                    .setItem("idVerificationStatus", "INITIATE")
                sessionManager.getStore().setItem("isFromTransmitEduBottomSheet", true)
                homeViewModel.startAuthentication()
            }
            isMigrationStarted = true
            dismiss()
        }
    }

    private fun doOnCancel() {
        // For Oblavo the pending verification status is moved to a log key and then removed, so
        // a cancelled sheet leaves no "INITIATE" behind.
        if(isOblavoEnabled && sessionManager.getStore() != null) {
            sessionManager.getStore().setItem(
                "idVerificationStatusLog",
                sessionManager.getStore().getItem("idVerificationStatus")
            )
            sessionManager.getStore().deleteItem("idVerificationStatus")

        }
        // Only a sheet closed without either button leads back to the setup screen and logs the
        // dismissal when login instrumentation is on.
        if(!isMigrationStarted){
            homeViewModel.enableSetUpScreenLiveData.setValue(true)

            if (LogUtil.isLoginIntrumentationEnabled(mRulesManager)) {
                TransmitErrorUtils.logTransmitError(
                    appFlowPerfLogger,
                    "Login_Instrumentation",
                    "TRANSMIT_AUTHENTICATE_ERROR",
                    TransmitErrorUtils.buildLogLine(
                        "Login_Instrumentation",
                        LogUtil.logMsg("Transmit Popup dismissed without Enrol by User")
                    )
                )
            }
        }
        // Reported on every cancel path and pairs with the EDU_SHOWN report in onViewCreated.
        identityService.reportEduStatus("EDU_DISMISS")
    }

    /**
     * Sends a SUCCESS enrolment event tagged with the given action when a base activity is
     * available.
     */
    private fun addPrefLogger(action : String) {
        getBaseActivity()?.transmitLoginEnroll("EDU", "SUCCESS", action, "")
    }

    override fun getViewModel(): EmptyContentViewModel {
        return eduBottomSheetViewModel
    }

    override fun createBinding(): BottomSheetTransmitEduIntroBinding {
        // Inflates with no parent and no attach, leaving the base sheet to place the root view.
        return BottomSheetTransmitEduIntroBinding.inflate(layoutInflater, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The embargo result is also saved under "embargoEduShow"; the safe call skips the write
        // when there is no store.
        isEmbargo = identityService.isEmbargoed()
        sessionManager.getStore()?.setItem("embargoEduShow", isEmbargo)
        // With no LoginResponse stored, the Oblavo, eligibility and device-porting flags all
        // stay false.
        val profileData = sessionManager.getStore()?.getItem("ProfileData") as? LoginResponse
        profileData?.let { response ->
            isOblavoEnabled = identityService.isIdVerificationEnabled() && response.isNationalIdTaggedFlag()
                    && response.isFaceIdVerificationFlag()
            isEligibleForIdVerification = identityService.isIdVerificationEnabled() && response.isNationalIdTaggedFlag()
            isDevicePorting = response.isDevicePortingStatus

        }

        // All flags are set before initView and initListener, because the content event observed
        // there can call initData, which reads them.
        isEduFromHtmlEnabled = RuleUtils.isFeatureRuleEnable("isEduFromHtmlEnabled", rulesManager)
        initView()
        initListener()
        identityService.reportEduStatus("EDU_SHOWN")
    }

    /**
     * Runs on back press or an outside tap, which is possible only when isCancelable is true.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        doOnCancel()
    }
}
