/*
 * Shows a transaction confirmation screen built from a JSON string passed in the arguments, and
 * lets the user approve or reject it. Once the activity is created, the view model is asked to
 * fetch its data. Only when its authentication result turns true is the JSON parsed and broadcast
 * on the event bus. Its fields are then merged with text templates from the view model's data map
 * into the views bound in onViewCreated. Proceed clicks, reject clicks and bus leave-requests all
 * go to listeners the host must set beforehand, since both are lateinit and throw if read while
 * unset.
 */
package com.renvetro.mobile.pt3.starter.education.view.fragment

import app.bridge.StorageSession

import events.BusEvent
import events.EventBus
import common.SchedulerProvider

import app.transaction.TransactionInfo

import app.prelogin3.AuthenticationViewModel

import analytics2.AnalyticsTracker

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.FragmentTmxFraudPreventionBinding
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment
import com.google.gson.Gson

import app.identity.IdentityServiceApi
import analytics.perf.TransmitErrorUtils

import java.util.HashMap

import javax.inject.Inject
import javax.inject.Named

import kotlin.jvm.JvmStatic

import odyssey.citi.com.loading.CUCiruclarProgressButton

import app.logging2.Logger2

/**
 * Typed on AuthenticationViewModel and the generated binding for the layout; getViewModel gives
 * the base class the same instance that is bound into the layout.
 */
class FraudPreventionFragment : BaseBindingFragment<AuthenticationViewModel, FragmentTmxFraudPreventionBinding>() {

    companion object {
        /**
         * Stores the JSON unparsed under the CONFIRMATION_JSON key that onActivityCreated reads
         * back, so malformed JSON only shows up when getAuthInfo runs.
         */
        @JvmStatic
        fun newInstance(confirmationJson: String): FraudPreventionFragment {
            val fragment = FraudPreventionFragment()
            val bundle = Bundle().apply {
                putString("CONFIRMATION_JSON", confirmationJson)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Home-qualified factory that the fraudViewModel delegate builds the view model with.
     */
    @Inject
    @Named("Home")
    lateinit var viewModelProvider: ViewModelProvider.Factory
    @Inject
    lateinit var mSessionManager: StorageSession

    /**
     * Read synchronously in getAuthInfo for the stored TRANSMIT_PUSH_TICKET value.
     */
    @Inject
    lateinit var mIKeyValueStore: IKeyValueStore

    @Inject
    lateinit var identityServiceApi: IdentityServiceApi
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var mGson: Gson

    /** Invoked when the Reject button is clicked or leaving is requested  */
    lateinit var mOnCloseClickListener: View.OnClickListener

    /** Invoked when the Proceed button is clicked  */
    lateinit var mOnProceedClickListener: View.OnClickListener
    private lateinit var mBinding: FragmentTmxFraudPreventionBinding
    /**
     * Assigned only when arguments exist; without them init is never called, so getAuthInfo never
     * reads it.
     */
    private lateinit var confirmationJson: String

    private lateinit var tvHeader: TextView
    private lateinit var tvSubHeader: TextView
    private lateinit var tvAmtLbl: TextView
    private lateinit var tvAmt: TextView
    private lateinit var tvMerchantLbl: TextView
    private lateinit var tvMerchant: TextView
    private lateinit var tvChargedToLbl: TextView
    private lateinit var tvCard: TextView
    private lateinit var tvCardExp: TextView
    private lateinit var tvAlert: TextView
    private lateinit var tvCheckBoxLbl: TextView
    private lateinit var cvCheckBox: CheckBox
    private lateinit var proceedButton: CUCiruclarProgressButton
    private lateinit var rejectButton: CUCiruclarProgressButton

    /**
     * Created on first access through viewModelProvider and scoped to this fragment; the first
     * access is in onCreateView via getViewModel.
     */
    private val fraudViewModel : AuthenticationViewModel by viewModels { viewModelProvider }

    /**
     * Holds the event bus subscription made in onActivityCreated.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without arguments nothing is fetched or bound, but the session flag and the bus
        // subscription below are still set up.
        arguments?.let {
            // A missing key makes toString() produce the text "null" rather than a Kotlin null, so
            // confirmationJson is always initialized once this branch runs.
            confirmationJson = arguments?.getString("CONFIRMATION_JSON").toString()
            init()
        }
        mSessionManager.getSessionData().put("IS_CONFIRMATION_POPUP_SHOWN", "Y")
        // Only events whose action is TRANSMIT_AUTH_ASK_FOR_LEAVE get through; each is handled on
        // the UI scheduler as if the close action had been clicked.
        disposables.add(EventBus.getInstance().toObservable(BusEvent::class.java)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .filter { bEvent -> isAskForLeaveEvent(bEvent) }
                .subscribe { bEvent -> onAskForLeaveEvent(bEvent) })
        // Does nothing when baseActivity is null.
        hideLoader()
    }

    private fun onAskForLeaveEvent(bEvent: BusEvent) {
        // Passes getView(), which is null once the view is gone; the event's params are not read.
        mOnCloseClickListener.onClick(getView())
    }

    private fun isAskForLeaveEvent(bEvent: BusEvent): Boolean {
        return "TRANSMIT_AUTH_ASK_FOR_LEAVE" == bEvent.getAction()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the loader that onRejectClicked shows, so it does not outlive the fragment.
        hideLoader()
    }

    private fun init() {
        // The fetch starts before observing; a value set in between is still delivered, because a
        // newly active LiveData observer receives the latest value.
        fraudViewModel.fetchAuthentication()
        // Tied to viewLifecycleOwner, so every true emission while the view exists rebinds the
        // views, reposts the bus event and reattaches the click listeners.
        fraudViewModel.authenticationResult.observe(viewLifecycleOwner, Observer { aBoolean -> onDataReady(aBoolean) }
        )
    }

    private fun onDataReady(aBoolean: Boolean?) {
        // Both false and null are ignored, leaving the views with their layout defaults.
        if (aBoolean == true) {
            initData()
        }
    }

    fun initData() {
        try {
            // Any exception in parsing or binding, such as malformed JSON from Gson, is caught
            // below. The buttons and checkbox then get no listeners.
            bindEventInfo(getAuthInfo())
            proceedButton.setOnClickListener{ view ->
                onProceedClicked(view)
            }
            rejectButton.setOnClickListener{ view ->
                onRejectClicked(view)
            }
            cvCheckBox.setOnCheckedChangeListener { _, isChecked -> onTermsCheckedChanged(isChecked) }
        } catch (e: Exception) {
            // An exception with a null message is dropped without logging.
            e.message?.let { Logger2.error(it) }
        }
    }

    private fun onTermsCheckedChanged(isChecked: Boolean) {
        // Proceed is usable only while the terms box is checked; its enabled state before the
        // first toggle comes from the layout.
        proceedButton.setEnabled(isChecked)
    }

    private fun onRejectClicked(view: View) {
        // The loader stays up until hideLoader runs, which this class does only in
        // onActivityCreated and onDestroy.
        showLoader()
        mOnCloseClickListener.onClick(view)
    }

    private fun onProceedClicked(view: View) {
        // Starts the button's progress animation before handing control to the host listener.
        startAnimation()
        mOnProceedClickListener.onClick(view)
    }

    // Parses the confirmation JSON, resolves the channel id and broadcasts the auth info
    private fun getAuthInfo(): TransactionInfo? {
        mGson.apply {
            val transactionInfo = this@apply.fromJson(confirmationJson, TransactionInfo::class.java)
            transactionInfo?.let {
                var accType = TransmitErrorUtils.normalizeAccountType(it.getChannelId())
                // The channel id is replaced only for the HBK account type, by the prefix taken
                // from the stored push ticket, and only when that prefix is non-empty. Otherwise
                // the normalized type is kept.
                if ("HBK" == accType) {
                    // blockingGet blocks the calling thread, which here is the UI thread, since
                    // this runs from the LiveData observer.
                    val pushTicket = TransmitErrorUtils.getPrefixBeforeUnderscore(mIKeyValueStore.retrieveString("TRANSMIT_PUSH_TICKET", "").blockingGet())
                    if (!TextUtils.isEmpty(pushTicket)) {
                        accType = pushTicket
                    }
                }
                // Mutates the parsed object, so both the bus event and bindEventInfo see the
                // resolved channel id.
                it.setChannelId(accType)
                // Carries the resolved info under TRANSMIT_AUTH_INFO for bus listeners.
                var busEvent = BusEvent("TRANSMIT_AUTH_FRAGMENT_EVENT", 394)
                val params: MutableMap<String, Any> = HashMap()
                params["TRANSMIT_AUTH_INFO"] = it
                busEvent.setParams(params)
                EventBus.getInstance().post(busEvent)

                return it
            }
        }
        // Reached when Gson yields null, for example for the text "null"; bindEventInfo then falls
        // back to empty values.
        return null
    }

    /**
     * Runs in onViewCreated, before initData can use these fields; reading them earlier throws on
     * the lateinit.
     */
    private fun initViews() {
        tvHeader = mBinding.tvTitle
        tvSubHeader = mBinding.tvDescription
        tvAmtLbl = mBinding.tvAmtChangedLbl
        tvAmt = mBinding.tvAmtChanged
        tvMerchantLbl = mBinding.tvMerchantLbl
        tvMerchant = mBinding.tvMerchant
        tvChargedToLbl = mBinding.tvChangedToLbl
        tvCard = mBinding.tvCardEnding
        tvCardExp = mBinding.tvCardExp
        tvAlert = mBinding.tvAlertMsg
        tvCheckBoxLbl = mBinding.tvTerms
        cvCheckBox = mBinding.cbTerms
        proceedButton = mBinding.continueButton
        rejectButton = mBinding.cancelButton
    }

    // Replaces each {placeholder} in the template, in order, with the given values
    private fun formatTemplate(template: String?, vararg values: String?): String {
        // A null template gives an empty string, whatever the values.
        var formatted: String= ""
        template?.let{
            formatted = it
            for (value in values) {
                // The lazy match replaces the leftmost {...} each pass. For example, "{c} {a}"
                // with USD and 10 becomes "USD 10". Null values become empty, values beyond the
                // placeholder count change nothing, and unfilled placeholders stay as they are.
                formatted = formatted.replaceFirst("\\{.*?\\}".toRegex(), value ?: "")
            }
        }
        return formatted
    }

    private fun bindEventInfo(authInfo: TransactionInfo?) {

        // For example, channel id HBK gives the data-map key PUSHOTP_HBK_300, and a null authInfo
        // gives PUSHOTP_null_300.
        val channelId = String.format("PUSHOTP_%s_300", authInfo?.getChannelId())
        // Missing details become an empty map, so every detail lookup below yields null.
        var map = authInfo?.getTransactionDetails() ?: emptyMap()

        var eventType: String? = map["eventType"]
        val subEventType: String? = map["subEventType"]
        val transactionDate: String? = authInfo?.getTransactionDate() ?: ""

        var TMC = fraudViewModel.dataMap
        // A missing data map or channel entry leaves tmcData null, and every template below is
        // then null.
        var tmcData: ObservableMap<*, *>? = if (TMC != null) TMC.get(channelId) as ObservableMap<*, *>? else null
        // Keys combine event type and subevent type; for example, types A and B give
        // E_A_B_MainTitle, and a null type prints as null.
        val txt_header: String? = if (tmcData != null) tmcData?.get(String.format("E_%s_%s_MainTitle", eventType, subEventType)) as String? else null
        val txt_sub: String? = if (tmcData != null) tmcData?.get(String.format("E_%s_%s_SubTitle", eventType, subEventType)) as String? else null
        val txt_amt_lbl: String? = if (tmcData != null) tmcData?.get(String.format("E_%s_%s_Function_Lbl", eventType, subEventType)) as String? else null
        val txt_amt: String? = if (tmcData != null) tmcData?.get(String.format("E_%s_%s_Function_Val", eventType, subEventType)) as String? else null
        val txt_merchant_lbl: String? = if (tmcData != null) tmcData?.get(String.format("E_%s_%s_Channel_Lbl", eventType, subEventType)) as String? else null
        val txt_charged_lbl: String? = if (tmcData != null) tmcData?.get(String.format("E_%s_%s_Charged_Lbl", eventType, subEventType)) as String? else null
        // These two format strings have no placeholders, so the button keys are fixed and the type
        // arguments change nothing.
        val txt_reject_btn: String? = if (tmcData != null) tmcData?.get(String.format("Btn_PUSHOTP_300_Reject", eventType, subEventType)) as String? else null
        val txt_approve_btn: String? = if (tmcData != null) tmcData?.get(String.format("Btn_PUSHOTP_300_Approve", eventType, subEventType)) as String? else null

        val txt_card: String? = if (tmcData != null) tmcData?.get(String.format("E_%s_%s_CardTitle", eventType, subEventType)) as String? else null
        val txt_tnc: String? = if (tmcData != null) tmcData?.get(String.format("E_%s_%s_TNC", eventType, subEventType)) as String? else null
        val txt_cardexp: String? = if (tmcData != null) tmcData?.get(String.format("E_%s_%s_Transaction_Date", eventType, subEventType)) as String? else null
        val txt_alert: String? = if (tmcData != null) tmcData?.get(String.format("E_%s_%s_Body", eventType, subEventType)) as String? else null

        // Missing detail values default to empty strings, so templates get blanks rather than
        // null.
        val transactionCurrencyCode: String? = map["transactionCurrencyCode"] ?: ""
        val transactionAmount: String? = map["transactionAmount"] ?: ""
        val transactionCard: String? = map["maskedCardNo"] ?: ""
        val merchantName: String? = map["merchantName"]?: ""
        val cardMSG: String? = formatTemplate(txt_card, transactionCard)
        val expMSG: String? = formatTemplate(txt_cardexp, transactionDate)

        // Fills the first placeholder with the currency code and the second with the amount, in
        // that order.
        tvAmt.text = formatTemplate(txt_amt, transactionCurrencyCode, transactionAmount)
        tvCard.text = cardMSG
        tvMerchant.text = merchantName
        tvCheckBoxLbl.text = txt_tnc
        tvAlert.text = txt_alert
        tvHeader.text = txt_header ?: ""
        tvSubHeader.text = txt_sub ?: ""
        tvAmtLbl.text = txt_amt_lbl ?: ""
        tvMerchantLbl.text = txt_merchant_lbl ?: ""
        tvCardExp.text = expMSG ?: ""
        tvChargedToLbl.text = txt_charged_lbl ?: ""
        tvCheckBoxLbl.text = txt_tnc ?: ""
        rejectButton.text = txt_reject_btn ?: ""
        proceedButton.text = txt_approve_btn ?: ""
    }
    private fun showLoader() {
        // Does nothing when baseActivity is null.
        baseActivity?.showLoading()
    }

    private fun hideLoader() {
        baseActivity?.hideLoading()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mBinding must be set here, before onViewCreated calls initViews, which reads it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tmx_fraud_prevention, container, false)
        // Calling getViewModel creates the view model, so injection must have completed by this
        // point.
        mBinding.setViewmodel(getViewModel())
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun startAnimation(){
        // Started only from onProceedClicked; nothing in this class stops the animation.
        proceedButton.startAnimation()
    }

    override fun getViewModel(): AuthenticationViewModel {
        return fraudViewModel
    }

    /** Sets the listener for the Reject button and for leave requests  */
    fun setOnCloseClickListener(listener: View.OnClickListener) {
        // Must be called before a reject click or a leave event arrives, or reading the lateinit
        // throws.
        mOnCloseClickListener = listener
    }

    /** Sets the listener for the Proceed button  */
    fun setOnProceedClickListener(listener: View.OnClickListener) {
        // Must be called before the first Proceed click, or reading the lateinit throws.
        mOnProceedClickListener = listener
    }
}
