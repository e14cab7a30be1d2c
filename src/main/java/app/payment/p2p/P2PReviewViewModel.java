/*
 * Backs the review step of a person-to-person transfer: it loads page content, answers text and
 * rule questions for the screen, and runs the network calls that quote, validate and submit the
 * transfer. loadPaymentContent fetches the content JSON, keeps it in contentJson, flattens it into
 * the inherited content map, and posts one filled AccountDetails2 through paymentData. Most text
 * getters then read content under the "P2P_600" page and fall back to a default constant. Rule
 * checks parse the inherited ruleConfig with gson36. Each async call subscribes on the io
 * scheduler, delivers on the main thread, and reports through a LiveEvent field; loading,
 * confirmFlag, processing and liveFlag are toggled around it. buildRequest stores the
 * pre-confirmation data that submitPayBillRequest later reads, and it needs contentJson, so
 * content must finish loading before it runs.
 */
package app.payment.p2p;

import io.reactivex.rxjava3.functions.Consumer;

import common.LiveEvent;

import common.SchedulerProvider;

import app.bridge.StorageSession;

import app.billpay.messages.FourTextHolder;

import app.content.ContentApi;

import app.logging2.Logger2;

import app.payment.model.TransferRequest;

import app.payment.qr.PaymentUtils;

import app.payment.request3.PayeeAlertRequest;

import app.payment.viewmodel.PaymentViewModel2;

import android.content.Context;
import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.model.PayAllEligibilityWithRewardPointsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.BeneficiaryTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.CreditCardEnrollmentEligibilityRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2pTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PFxResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.PayeeTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.response.ExternalBeneficiaryAccountValidationResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import core.ApiConfig;

import rules.RulesManager;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import transfer.crbadhoc.api.CrbAdhocApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import paymentapi.TransferService;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

import static constants.PaymentConstants.Defaults.DEFAULT_LABEL;
import static constants.PaymentConstants.Defaults.DEFAULT_TEXT;

public class P2PReviewViewModel extends PaymentViewModel2 {

    /**
     * Page content object, assigned in loadPaymentContent's onNext; it stays null until the first
     * content emission arrives, and buildRequest navigates it directly.
     */
    private JSONObject contentJson;
    private CrbAdhocApi configRepository;
    /**
     * The same Gson instance that is handed to the superclass, kept here for parsing rule lists
     * and per-payment rule configs out of ruleConfig.
     */
    private Gson gson36;
    /**
     * Receives the quote from getInstructions when isFuture is false; handleRecurringFxError posts
     * null here for any error that is not an ApplicationException, whichever path made the call.
     */
    private LiveEvent<P2PFxResponse> fxRateResponse = new LiveEvent<>();
    /**
     * Public sink for ApplicationException failures from the fx-rate calls and from beneficiary
     * validation; the confirmation and submit flows report to confirmationError instead.
     */
    public LiveEvent<ApplicationException> errorLiveData = new LiveEvent<>();
    /**
     * Backing service for every network call made here: fx quotes, eligibility checks, beneficiary
     * validation, payment submission and cancellation.
     */
    private TransferService paymentRepository4;
    /**
     * Receives the quote from getRateInformation on the non-future path, or null when that call
     * fails with an error that is not an ApplicationException.
     */
    private LiveEvent<P2PFxResponse> rateRefreshResponse = new LiveEvent<>();
    /**
     * Shared by getInstructions, getRateInformation, submitPaymentRequest and
     * submitTransferRequest: whenever isFuture is true, each of them posts its response data here.
     */
    private LiveEvent<P2PFxResponse> futureFxResponse = new LiveEvent<>();
    /**
     * Receives the non-future result of submitTransferRequest, and null from onFxError.
     */
    private LiveEvent<P2PFxResponse> recurringFxResponse = new LiveEvent<>();
    /**
     * Receives the non-future result of submitPaymentRequest, and null from onPaymentError.
     */
    private LiveEvent<P2PFxResponse> scheduledFxResponse = new LiveEvent<>();
    /**
     * Posts the validation payload, or null when the wrapper or its data is null or the call fails
     * with an error that is not an ApplicationException.
     */
    private LiveEvent<ExternalBeneficiaryAccountValidationResponse> beneficiaryValidation = new LiveEvent<>();
    /**
     * Only ApplicationException failures from the confirm and submit flows are posted here; any
     * other throwable leaves this event untouched.
     */
    private LiveEvent<ApplicationException> confirmationError = new LiveEvent<>();
    /** Set when a confirmation or submit call completes. */
    private LiveEvent<Boolean> confirmationDone = new LiveEvent<>();
    /**
     * Holds the payAll eligibility payload from checkRewardPointsEligibility, or null after any
     * error from either of the two zipped calls.
     */
    private LiveEvent<PayAllEligibilityWithRewardPointsResponse>rewardEligibility = new LiveEvent<>();
    /**
     * Starts as an empty instance so that submitPayBillRequest has an object to test; buildRequest
     * replaces it, with null if a null data argument is passed.
     */
    private PaymentPreConfirmationData preConfirmationData = new PaymentPreConfirmationData();
    /**
     * Carries the whole response wrapper from either submission flow, posted by onConfirmSuccess
     * or onSubmitSuccess.
     */
    private LiveEvent<ApiResponseWrapperAlt<PaymentConfirmationResponse>> paymentConfirmation =
            new LiveEvent<>();

    /**
     * The gson argument goes both to the superclass and into gson36, so rule parsing here and in
     * the parent uses one instance.
     */
    public P2PReviewViewModel(StorageSession storageSession, Gson gson, RulesManager rulesManager,
                              ContentApi contentApi, ApiConfig apiConfig, TransferService paymentRepository4, CrbAdhocApi configRepository) {
        super(storageSession, gson, rulesManager, contentApi, apiConfig);
        this.paymentRepository4 = paymentRepository4;
        this.configRepository = configRepository;
        this.gson36 = gson;
    }

    @Override
    public boolean isAdditionalCheckRequired(int configType, boolean isAdhoc,
                                             String paymentType) {
        // True only when the external-transfer rule is on for this config and paymentType is one
        // of the two limit strings; for example, "customerSpecifiedDailyLimitReached" with the
        // rule off gives false.
        return isExternalTransferEnabled(configType, isAdhoc) && ("dailyTransactionAmountLimitReached".equals(paymentType) || "customerSpecifiedDailyLimitReached".equals(paymentType));
    }

    /**
     * Returns null until loadPaymentContent has received content.
     */
    public JSONObject getContentJson() {
        return contentJson;
    }

    public boolean isAdhocRuleEnabled(PaymentsRuleConfig rule) {
        // A missing rule counts as disabled; isScheduleRuleEnabled and isRecurringRuleEnabled
        // below follow the same null-to-false pattern.
        if (rule != null) {
            return rule.isAdhocEnabled();
        }

        return false;
    }

    public String getLocalizedText(String key) {
        // Uses getPageName for the page key and falls back to DEFAULT_TEXT, whereas getLabelText
        // falls back to DEFAULT_LABEL.
        return PaymentUtils.getMapValueOrDefault(getPageName(), key, content, DEFAULT_TEXT);
    }

    public boolean isScheduleRuleEnabled(PaymentsRuleConfig rule) {
        if (rule != null) {
            return rule.isScheduleEnabled();
        }

        return false;
    }

    public String getDisclaimerHeader() {
        return getLabelText("Txt_P2P600_DisclaimerHdr");
    }

    public boolean isRecurringRuleEnabled(PaymentsRuleConfig rule) {
        if (rule != null) {
            return rule.isRecurringEnabled();
        }

        return false;
    }

    public String getDisclaimerTncPdfLink() {
        return getLabelText("Link_P2P600_TNC_PDF");
    }

    public String getDisclaimerWebsite() {
        return getLabelText("Txt_P2P600_DisclaimerWebsite");
    }

    public String buildConfirmationSummary(Context context, PaymentPreConfirmationData data,
                                           String string) {
        // Fills the five-slot pipe pattern with payment type, "CC" or "IBAN", a
        // currency-plus-amount pair, bank code and the caller's string; the pair uses the foreign
        // currency only when isForeignCurrency is true, otherwise the local one.
        return String.format(context.getString(R.string.five_strings_with_pipe),
                data.getPaymentType(),
                data.isCreditCardPayment() ? "CC" : "IBAN",
                String.format(context.getString(R.string.two_strings_with_space),
                        data.isForeignCurrency() ? data.getForeignCurrency() :
                                data.getLocalCurrency(),
                        data.getAmount()),
                data.getBankCode(),
                string);
    }

    public LiveEvent<ExternalBeneficiaryAccountValidationResponse> getBeneficiaryValidationResult() {
        return beneficiaryValidation;
    }

    public String getFpsUnavailableContactText() {
        return PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_FPSUnavailable_C2_Contact",
                content, DEFAULT_LABEL);
    }

    public String getFpsUnavailableContactTextByPriority(String paymentPriority) {
        // TextUtils.equals tolerates null, so a null priority, like any value other than
        // "PRIORITY_TWO_FAST", takes the chat key.
        if (TextUtils.equals(paymentPriority, "PRIORITY_TWO_FAST")) {
            return PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_FPSUnavailable_C2_Cnt", content
                    , DEFAULT_LABEL);
        } else {
            return PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_FPSUnavailable_Chat_Cnt",
                    content, DEFAULT_LABEL);
        }
    }

    public String getFpsNoThanksText() {
        return PaymentUtils.getMapValueOrDefault("P2P_600", "Btn_FPS600_NoThanks", content,
                DEFAULT_LABEL);
    }

    public String getFpsProceedText() {
        return PaymentUtils.getMapValueOrDefault("P2P_600", "Btn_FPS600_Proceed", content,
                DEFAULT_LABEL);
    }

    public String getFpsUnavailableTitle(String paymentPriority) {
        // The title choice uses the same priority test as getFpsUnavailableContactTextByPriority,
        // so a screen that uses both shows a matching title and contact text.
        if (TextUtils.equals(paymentPriority, "PRIORITY_TWO_FAST")) {
            return PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_FPSUnavailable_Title", content
                    , DEFAULT_LABEL);
        } else {
            return PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_FPSUnavailable_Chats_Title",
                    content, DEFAULT_LABEL);
        }
    }

    @Override
    public void loadPaymentContent() {
        // getContent can throw JSONException or the content exception while the call is being
        // built; both are caught at the bottom and only printed.
        try {
            contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            // Each callback disposes its own observer, so no later emission or
                            // terminal event from this source is handled.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a content error nothing is posted, so paymentData keeps whatever
                            // value it held before.
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject contentJson) {
                            try {
                                // Accepts either a wrapped payload such as {"content": {"P2P_600":
                                // {...}}} or the page map itself; only a top-level "content" key
                                // triggers the unwrap.
                                JSONObject pageContent = contentJson.has("content") ?
                                        contentJson.getJSONObject("content") :
                                        contentJson;
                                // Stored before flattening because buildRequest walks this JSON by
                                // object keys rather than through the flat content map.
                                P2PReviewViewModel.this.contentJson = pageContent;
                                // putAll merges into the inherited map: keys from this payload
                                // overwrite existing ones, and keys it lacks keep their earlier
                                // values.
                                content.putAll(CommonBaseViewModel.toNestedMap(pageContent));
                                AccountDetails2 data = new AccountDetails2();

                                AccountDetails2.CutOffDialog cutOffDialog =
                                        new AccountDetails2.CutOffDialog();

                            // These direct lookups have no fallback: a missing key sets null, and
                            // a missing "P2P_600" page throws, which the catch below absorbs so
                            // paymentData is not posted.
                            data.setReviewConfirmLabel(content.get("P2P_600").get("Lbl_Pnt_ReviewConfirm"));
                            data.setFromAccountLabel(content.get("P2P_600").get("Lbl_P2P600_From_Account"));
                            data.setToLabel(content.get("P2P_600").get("Lbl_P2P600_To"));
                            data.setMaskedSymbol(content.get("P2P_600").get("Txt_MaskedSymbol"));

                            data.setSavePayeeListLabel(content.get("P2P_600").get("Lbl_P2P600_SavePayeeList"));
                            data.setPayeeNicknameLabel(content.get("P2P_600").get("Lbl_P2P600_PayeeNickname"));
                            data.setPayeeNicknameText(content.get("P2P_600").get("Txt_P2P600_PayeeNickname"));
                            data.setTransDateLabel(content.get("P2P_600").get("Lbl_P2P600_TransDate"));
                            data.setSetRecurringLabel(content.get("P2P_600").get("Lbl_P2P600_SetRecurring"));
                            data.setMessageText(content.get("P2P_600").get("Txt_Message"));
                            data.setPayLabel(content.get("P2P_600").get("Lbl_P2P600_Pay"));
                            data.setPotLabel(content.get("P2P_600").get("Lbl_P2P600_POT"));

                            // From here on most fields use getMapValueOrDefault, which returns
                            // DEFAULT_LABEL instead of null when the key is absent.
                            data.setReasonOfPaymentText(PaymentUtils.getMapValueOrDefault("P2P_600",
                                    "Txt_P2P600_ReasonofPymt", content, DEFAULT_LABEL));

                            data.setReasonOfPaymentLabel(PaymentUtils.getMapValueOrDefault("P2P_600",
                                    "Txt_P2P600_ReasonofPymtLabel", content, DEFAULT_LABEL));

                            data.setReasonOfPayTooltipHeader(PaymentUtils.getMapValueOrDefault("P2P_600",
                                    "Hdr_ReasonOfPaytooltip_600_ReasonOfPay", content, DEFAULT_LABEL));

                            data.setReasonOfPayTooltipDesc(PaymentUtils.getMapValueOrDefault("P2P_600",
                                    "Hdr_ReasonOfPaytooltip_600_ReasonDesc", content, DEFAULT_LABEL));

                            data.setSelectText(PaymentUtils.getMapValueOrDefault("P2P_600",
                                    "Txt_P2P600_Select", content, DEFAULT_LABEL));

                            data.setChangeText(PaymentUtils.getMapValueOrDefault("P2P_600",
                                    "Txt_P2P600_Change", content, DEFAULT_LABEL));



                            data.setIncomeTypeLabel(content.get("P2P_600").get("Lbl_P2P600_IncomeType"));
                            data.setIncomeTypePlaceholder(content.get("P2P_600").get("Lbl_P2P600_IncomeTypePlaceHolder"));
                            data.setIncomeTypeTooltip(content.get("P2P_600").get("Lbl_P2P600_IncomeTypeToolTip"));
                            data.setIncomeTypeSelect(content.get("P2P_600").get("Lbl_P2P600_IncomeTypeSelect"));
                            data.setTooltipHeader(content.get("P2P_600").get("Hdr_P2P600_ToolTip"));



                            // The two display labels set here carry the channel names of the
                            // transfer modes that buildRequest later tells apart by payment type.
                            data.setFastDisplayLabel(content.get("P2P_600").get("Lbl_P2P600_FAST_Display"));
                                    data.setGiroDisplayLabel(content.get("P2P_600").get("Lbl_P2P600_GIRO_Display"));
                                    data.setRecurringRepeatLabel(content.get("P2P_600").get("Lbl_SetRecurringRepeat"));
                                    data.setOptionalLabel(content.get("P2P_600").get("Lbl_Optional"));
                                    data.setMelmeVelText(content.get("P2P_600").get("Txt_P2P_MelmeVel"));


                                    data.setMelmeVelText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P_MelmeVel", content, DEFAULT_LABEL));
                                    data.setFxScheduleRateTitle(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P_FXScheduleRateTitle", content, DEFAULT_LABEL));
                                    data.setFxScheduleRateDesc(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P_FXScheduleRateDesc", content, DEFAULT_LABEL));
                                    data.setFxScheduleRateProceed(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P_FXScheduleRateProceed", content, DEFAULT_LABEL));
                                    data.setFxScheduleRateCancel(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P_FXScheduleRateCancel", content, DEFAULT_LABEL));
                                    data.setAmountSendLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_AmtSend", content, DEFAULT_LABEL));
                                    data.setAmountReceiveLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_AmtReceive", content, DEFAULT_LABEL));
                                    data.setNicknameErrorText(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_NicknameError", content, DEFAULT_LABEL));

                                    data.setChangeDateImage(PaymentUtils.getMapValueOrDefault("P2P_600", "Img_P2P600_ChangeDate", content, DEFAULT_LABEL));
                                    data.setTransDateText(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_TransDate", content, DEFAULT_LABEL));
                                    data.setAmountHeader(PaymentUtils.getMapValueOrDefault("P2P_600", "Hdr_P2P600_Amount", content, DEFAULT_LABEL));
                                    data.setTypeMessageHereLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_TypeMsgHere", content, DEFAULT_LABEL));
                                    data.setTimerAText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_TimerA", content, DEFAULT_LABEL));
                                    data.setTimerBText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_TimerB", content, DEFAULT_LABEL));
                                    data.setFxRateRefreshedText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_FXRateHasRefreshed", content, DEFAULT_LABEL));
                                    data.setDisclaimerHeader(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_DisclaimerHdr", content, DEFAULT_LABEL));
                                    data.setDisclaimerContentA(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_DisclaimerContentA", content, DEFAULT_LABEL));
                                    data.setDisclaimerTcLink(PaymentUtils.getMapValueOrDefault("P2P_600", "Link_P2P600_DisclaimerTC", content, DEFAULT_LABEL));
                                    data.setDisclaimerContentB(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_DisclaimerContentB", content, DEFAULT_LABEL));

                                    data.setDisclaimerWebsite(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_DisclaimerWebsite", content, DEFAULT_LABEL));
                                    data.setTncHeader(PaymentUtils.getMapValueOrDefault("P2P_600", "Hdr_P2P600_TNC", content, DEFAULT_LABEL));
                                    // Links, phone numbers, the regex and several limit-body texts
                                    // fall back to DEFAULT_TEXT rather than DEFAULT_LABEL, so an
                                    // absent key yields that value for those fields.
                                    data.setTncPdfLink(PaymentUtils.getMapValueOrDefault("P2P_600", "Link_P2P600_TNC_PDF", content, DEFAULT_TEXT));
                                    data.setRefreshFxRateErrorHeader(PaymentUtils.getMapValueOrDefault("P2P_600", "Err_P2P600_RefreshFXRateHdr", content, DEFAULT_LABEL));
                                    data.setRefreshFxRateErrorContent(PaymentUtils.getMapValueOrDefault("P2P_600", "Err_P2P600_RefreshFXRateCon", content, DEFAULT_LABEL));
                                    data.setPreviousRateText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_PreviousRate", content, DEFAULT_LABEL));
                                    data.setNewRateText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_NewRate", content, DEFAULT_LABEL));
                                    data.setStillProceedText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_StillProceed", content, DEFAULT_LABEL));
                                    data.setNoThanksLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_NoThanks", content, DEFAULT_LABEL));
                                    data.setProceedLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_Proceed", content, DEFAULT_LABEL));
                                    data.setMsgOverLimitError(PaymentUtils.getMapValueOrDefault("P2P_600", "Err_P2P600_MsgOverLimit", content, DEFAULT_LABEL));
                                    data.setCharOverLimitError(PaymentUtils.getMapValueOrDefault("P2P_600", "Err_P2P600_CharOverLimit", content, DEFAULT_LABEL));
                                    data.setCharOverLimitText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_CharOverLimit", content, DEFAULT_LABEL));
                                    data.setCloseLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_Close", content, DEFAULT_LABEL));
                                    data.setCancelLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_Cancel", content, DEFAULT_LABEL));
                                    data.setExternalTransferLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_ExternalTransfer", content, DEFAULT_LABEL));
                                    data.setExternalTransferDesc(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_ExternalTransferDesc", content, DEFAULT_LABEL));
                                    data.setExternalTransferCheckBoxLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_ExternalTransferCheckBox", content, DEFAULT_LABEL));
                                    data.setRepeatsText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_Repeats", content, DEFAULT_LABEL));
                                    data.setRepeatsFromText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_RepeatsFrom", content, DEFAULT_LABEL));
                                    data.setUntilText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_Until", content, DEFAULT_LABEL));
                                    data.setUntilCancelledText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_UntilCancelled", content, DEFAULT_LABEL));
                                    data.setPageCloseHeader(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_PageCloseHdr", content, DEFAULT_LABEL));
                                    data.setPageCloseDesc(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_PageCloseDesc", content, DEFAULT_LABEL));
                                    data.setFeesLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_Fees", content, DEFAULT_LABEL));
                                    data.setBorneByMeLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_BorneByMe", content, DEFAULT_LABEL));
                                    data.setWillBeDeductedText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_WillBeDeducted", content, DEFAULT_LABEL));
                                    data.setTotalDebitAmountLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_TotalDebitAmount", content, DEFAULT_LABEL));
                                    data.setRemarkNoFeeText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_RemarkNoFee", content, DEFAULT_LABEL));
                                    data.setFromAccountAvailableBalanceLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_From_Account_AvblBalance", content, DEFAULT_LABEL));


                                    // The cut-off dialog texts go into their own nested object,
                                    // which is attached to data once all its fields are set.
                                    cutOffDialog.setInnLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_INN", content, DEFAULT_LABEL));
                                    cutOffDialog.setKppLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_KPP", content, DEFAULT_LABEL));
                                    cutOffDialog.setUipLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_UIP", content, DEFAULT_LABEL));
                                    cutOffDialog.setFeePercentageText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_FeePercentage", content, DEFAULT_LABEL));
                                    cutOffDialog.setCutOffTitle(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_CutOffTimeExceededTitle", content, DEFAULT_LABEL));
                                    cutOffDialog.setCutOffDesc(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_CutOffTimeExceededDesc", content, DEFAULT_LABEL));
                                    cutOffDialog.setCutOffProceed(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_CloseButtonProceed", content, DEFAULT_LABEL));
                                    cutOffDialog.setCutOffCancel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_CutOffTimeCancel", content, DEFAULT_LABEL));
                                    data.setCutOffDialog(cutOffDialog);

                                    data.setFeeText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P_Fee", content, DEFAULT_LABEL));

                                    data.setOverDailyLimitError(PaymentUtils.getMapValueOrDefault("P2P_600", "Err_P2P600_OverDailyLimit", content, DEFAULT_LABEL));
                                    // The daily-limit body parts A to D and the contact fields all
                                    // default to DEFAULT_TEXT, while the error header above uses
                                    // DEFAULT_LABEL.
                                    data.setOverDailyLimitTextA(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_OverDailyLimitA", content, DEFAULT_TEXT));
                                    data.setOverDailyLimitTextB(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_OverDailyLimitB", content, DEFAULT_TEXT));
                                    data.setOverDailyLimitTextC(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_OverDailyLimitC", content, DEFAULT_TEXT));
                                    data.setOverDailyLimitTextD(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_OverDailyLimitD", content, DEFAULT_TEXT));
                                    data.setLocalCitiPhoneLink(PaymentUtils.getMapValueOrDefault("P2P_600", "Link_P2P600_LocalCitiPhone", content, DEFAULT_TEXT));
                                    data.setPhoneNumber1Text(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_PhoneNumber1", content, DEFAULT_TEXT));
                                    data.setPhoneNumber2Text(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_PhoneNumber2", content, DEFAULT_TEXT));
                                    data.setOverDailyLimitCloseLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_OverDailyLimitClose", content, DEFAULT_LABEL));

                                    data.setCumulativeFastLimitHeader(PaymentUtils.getMapValueOrDefault("P2P_600", "Err_P2P600_CumulativeFastLimitExceededHdr", content, DEFAULT_LABEL));
                                    data.setCumulativeFastLimitContent(PaymentUtils.getMapValueOrDefault("P2P_600", "Err_P2P600_CumulativeFastLimitExceededCon", content, DEFAULT_LABEL));
                                    data.setCumulativeFastLimitNoThanksLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_CumulativeFastLimitExceededNoThanks", content, DEFAULT_LABEL));
                                    data.setCumulativeFastLimitProceedLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_CumulativeFastLimitExceededProceed", content, DEFAULT_LABEL));

                                    data.setBankNumberLink(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_BankNumberLink", content, DEFAULT_LABEL));
                                    data.setBankNameLink(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_BankNameLink", content, DEFAULT_LABEL));
                                    data.setDisclaimerWebsiteLink(PaymentUtils.getMapValueOrDefault("P2P_600", "Link_P2P600_DisclaimerWebsite", content, DEFAULT_TEXT));

                                    data.setSubPotLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_SubPOT", content, DEFAULT_LABEL));
                                    data.setSelectLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_Select", content, DEFAULT_LABEL));
                                    data.setSelectPotText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_SelectPOT", content, DEFAULT_LABEL));
                                    data.setSelectSubPotText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_SelectSubPOT", content, DEFAULT_LABEL));

                                    data.setTransModeLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_TransMode", content, DEFAULT_LABEL));

                                    data.setAmountCheckFastText(PaymentUtils.getMapValueOrDefault("P2P_600", "amountCheckForExternalDomesticFAST", content, DEFAULT_LABEL));

                                    data.setFastDownAlertTitle(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_FastDownAlertTitle", content, DEFAULT_LABEL));
                                    data.setFastDownAlertDesc(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_FastDownAlertDesc", content, DEFAULT_LABEL));
                                    data.setFastDownAlertProceed(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_FastDownAlertProceed", content, DEFAULT_LABEL));
                                    data.setFastDownAlertCancel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_FastDownAlertCancel", content, DEFAULT_LABEL));
                                    data.setFxTransactionScheduleRateError(PaymentUtils.getMapValueOrDefault("P2P_600", "Err_P2P600_FXTransactionScheRate", content, DEFAULT_LABEL));
                                    data.setFxRateNoteText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_FXRateNote", content, DEFAULT_LABEL));
                                    data.setRecipientRefLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_RecipientRef", content, DEFAULT_LABEL));
                                    data.setRecipientRefTypeMessageHere(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_RecipientRefTypeMsgHere", content, DEFAULT_LABEL));
                                    data.setPaymentRefLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_PaymentRef", content, DEFAULT_LABEL));
                                    data.setPaymentRefTypeMessageHere(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_PaymentRefTypeMsgHere", content, DEFAULT_LABEL));

                                    data.setYourResidencyStatusLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_YourResidencyStatus", content, DEFAULT_LABEL));
                                    data.setYourResidencyStatusTooltip(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_YourResidencyStatusToolTip", content, DEFAULT_LABEL));
                                    data.setResidentLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_Resident", content, DEFAULT_LABEL));
                                    data.setNonResidentLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_NonResident", content, DEFAULT_LABEL));



                                    data.setRecipientResidencyHeader(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_RecipientResidencyStatusHdr", content, DEFAULT_LABEL));
                                    data.setRecipientResidencyTooltip(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_RecipientResidencyStatusToolTip", content, DEFAULT_LABEL));
                                    data.setSelectRecipientResidencyLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_SelectRecipientResidency", content, DEFAULT_LABEL));
                                    data.setChangeRecipientResidencyImage(PaymentUtils.getMapValueOrDefault("P2P_600", "Img_P2P600_ChangeRecipientResidencyStatus", content, DEFAULT_LABEL));

                                    data.setPaymentTypeLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_PaymentType", content, DEFAULT_LABEL));
                                    data.setSelectPaymentTypeLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_SelectPaymentType", content, DEFAULT_LABEL));
                                    data.setChangePaymentTypeImage(PaymentUtils.getMapValueOrDefault("P2P_600", "Img_P2P600_ChangePaymentType", content, DEFAULT_LABEL));
                                    data.setPaymentTypeHeader(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_PaymentTypeHdr", content, DEFAULT_LABEL));

                                    data.setRecipientIdLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_RecipientID", content, DEFAULT_LABEL));
                                    data.setRecipientIdHeader(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_RecipientIDHdr", content, DEFAULT_LABEL));
                                    data.setNoSelectionLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_NoSelection", content, DEFAULT_LABEL));
                                    data.setRecipientIdTickImage(PaymentUtils.getMapValueOrDefault("P2P_600", "Img_P2P600_RecipientIDTick", content, DEFAULT_LABEL));
                                    data.setRecipientIdTooltip(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_RecipientIDToolTip", content, DEFAULT_LABEL));

                                    data.setNppSchemaMandateReference(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_ReferenceNPPSchemaMandate", content, DEFAULT_LABEL));
                                    data.setNppSchemaMandateTooltipHeader(PaymentUtils.getMapValueOrDefault("P2P_600", "Hdr_P2P600_ToolTipHdr_NPPSchemeMandate", content, DEFAULT_LABEL));
                                    data.setNppSchemaMandateTooltipContent(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600ToolTipContentNPPSchemeMandate", content, DEFAULT_LABEL));

                                    data.setMonthlyLimitError(PaymentUtils.getMapValueOrDefault("P2P_600", "Err_P2P600_MonthlyLimit", content, DEFAULT_LABEL));
                                    data.setMonthlyLimitTextA(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_MonthlyLimitA", content, DEFAULT_LABEL));
                                    // In the monthly-limit group only parts B and C fall back to
                                    // DEFAULT_TEXT; the error, parts A and D and the close label
                                    // use DEFAULT_LABEL.
                                    data.setMonthlyLimitTextB(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_MonthlyLimitB", content, DEFAULT_TEXT));
                                    data.setMonthlyLimitTextC(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_MonthlyLimitC", content, DEFAULT_TEXT));
                                    data.setMonthlyLimitTextD(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_MonthlyLimitD", content, DEFAULT_LABEL));
                                    data.setMonthlyLimitCloseLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_MonthlyLimitClose", content, DEFAULT_LABEL));
                                    // The pattern is stored as the raw content string, with
                                    // DEFAULT_TEXT when the key is absent; nothing here compiles
                                    // or checks it.
                                    data.setRemarksRegex(PaymentUtils.getMapValueOrDefault("P2P_600", "Regex_Remarks_Allowed_Chinese_Unicode", content, DEFAULT_TEXT));

                                    // Accessibility strings are grouped in their own nested object
                                    // and attached after all ten are filled.
                                    AccountDetails2.AccessibilityLabels accessibilityLabels = new AccountDetails2.AccessibilityLabels();

                                    accessibilityLabels.setBackLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "A11y_P2P600_Back", content, DEFAULT_LABEL));
                                    accessibilityLabels.setButtonLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "A11y_P2P600_Button", content, DEFAULT_LABEL));
                                    accessibilityLabels.setChangeLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "A11y_P2P600_Change", content, DEFAULT_LABEL));
                                    accessibilityLabels.setCloseLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "A11y_P2P600_Close", content, DEFAULT_LABEL));
                                    accessibilityLabels.setDateDisplayTooltip(PaymentUtils.getMapValueOrDefault("P2P_600", "A11y_P2P600_DateDisplayToolTip", content, DEFAULT_LABEL));
                                    accessibilityLabels.setAccountNumberEndsWithLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "A11y_P2P600_Account_Number_Ends_With", content, DEFAULT_LABEL));
                                    accessibilityLabels.setExchangeRateArrowLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "A11y_P2P600_ExchangeRateArrow", content, DEFAULT_LABEL));
                                    accessibilityLabels.setPageTitlePrefix(PaymentUtils.getMapValueOrDefault("P2P_600", "A11y_P2P600_PageTitlePrefix", content, DEFAULT_LABEL));
                                    accessibilityLabels.setToggleOffText(PaymentUtils.getMapValueOrDefault("P2P_600", "A11y_P2P600_ToggleOffTxt", content, DEFAULT_LABEL));
                                    accessibilityLabels.setToggleOnText(PaymentUtils.getMapValueOrDefault("P2P_600", "A11y_P2P600_ToggleOnTxt", content, DEFAULT_LABEL));
                                    data.setAccessibilityLabels(accessibilityLabels);

                                    data.setDailyLimitHeader(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_Dailylimitexceeded_Header", content, DEFAULT_LABEL));
                                    data.setDailyLimitBody(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_Dailylimitexceeded_Body", content, DEFAULT_LABEL));
                                    data.setDailyLimitProceedLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Btn_P2P600_Proceed", content, DEFAULT_LABEL));
                                    data.setDailyLimitCancelLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Btn_P2P600_Cancel", content, DEFAULT_LABEL));

                                    data.setBeneficiaryResidencyLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_BeneficiaryResidency", content, DEFAULT_LABEL));
                                    data.setTransferTypeLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_TransferType", content, DEFAULT_LABEL));
                                    data.setSknText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_SKN", content, DEFAULT_LABEL));
                                    data.setBersamaText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_Bersama", content, DEFAULT_LABEL));
                                    data.setSenderNameLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_SenderName", content, DEFAULT_LABEL));
                                    data.setBeneficiaryNameLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_BeneficiaryName", content, DEFAULT_LABEL));
                                    data.setBeneficiaryTypeLabel(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_BeneficiaryType", content, DEFAULT_LABEL));
                                    data.setBeneficiaryTypeIndividual(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_BeneficiaryTypeIndividual", content, DEFAULT_LABEL));
                                    data.setBeneficiaryTypeCorporate(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_BeneficiaryTypeCorporate", content, DEFAULT_LABEL));

                                    data.setFullScreenLoaderText1(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_FullScreenLoaderText1", content, DEFAULT_LABEL));
                                    data.setFullScreenLoaderText2(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_FullScreenLoaderText2", content, DEFAULT_LABEL));

                                    data.setExchangeRateRefreshText(PaymentUtils.getMapValueOrDefault("P2P_600", "Txt_P2P600_ExchangeRateRefresh", content, DEFAULT_LABEL));

                                    data.setYouAreSendingText(PaymentUtils.getMapValueOrDefault("P2P_600","Txt_P2P600_YouAreSending", content, DEFAULT_LABEL));
                                    data.setRecipientGetsText(PaymentUtils.getMapValueOrDefault("P2P_600","Txt_P2P600_RecepientGets", content, DEFAULT_LABEL));
                                    data.setPreviousAmountText(PaymentUtils.getMapValueOrDefault("P2P_600","Txt_P2P600_PreviousAmount", content, DEFAULT_LABEL));
                                    data.setNewAmountText(PaymentUtils.getMapValueOrDefault("P2P_600","Txt_P2P600_NewAmount", content, DEFAULT_LABEL));
                                    data.setFxRateRefreshProceedLabel(PaymentUtils.getMapValueOrDefault("P2P_600","Btn_P2P600_FXRateRefresh_Proceed", content, DEFAULT_LABEL));
                                    data.setFxRateRefreshCancelLabel(PaymentUtils.getMapValueOrDefault("P2P_600","Btn_P2P600_FXRateRefresh_Cancel", content, DEFAULT_LABEL));


                                    data.setLimitSmsError(PaymentUtils.getMapValueOrDefault("P2P_600","Err_P2P600_LimiteSMS", content, DEFAULT_LABEL));
                                    data.setEsmsContentA(PaymentUtils.getMapValueOrDefault("P2P_600","Txt_P2P600_eSMSContentA", content, DEFAULT_LABEL));
                                    data.setEsmsContentB(PaymentUtils.getMapValueOrDefault("P2P_600","Txt_P2P600_eSMSContentB", content, DEFAULT_LABEL));
                                    data.setEsmsContentC(PaymentUtils.getMapValueOrDefault("P2P_600","Txt_P2P600_eSMSContentC", content, DEFAULT_LABEL));
                                    data.setEsmsContentD1(PaymentUtils.getMapValueOrDefault("P2P_600","Txt_P2P600_eSMSContentD1", content, DEFAULT_LABEL));
                                    data.setEsmsContentD2(PaymentUtils.getMapValueOrDefault("P2P_600","Txt_P2P600_eSMSContentD2", content, DEFAULT_LABEL));
                                    data.setEsmsPhoneNumber(PaymentUtils.getMapValueOrDefault("P2P_600","Txt_P2P600_PhoneNumber", content, DEFAULT_LABEL));
                                    data.setEsmsCancelLabel(PaymentUtils.getMapValueOrDefault("P2P_600","Lbl_P2P600_eSMSCancel", content, DEFAULT_LABEL));
                                    data.setEsmsContinueLabel(PaymentUtils.getMapValueOrDefault("P2P_600","Lbl_P2P600_eSMSContinue", content, DEFAULT_LABEL));
                                    data.setEsmsContentText(PaymentUtils.getMapValueOrDefault("P2P_600","Txt_P2P600_eSMSContent", content, DEFAULT_LABEL));


                                    // Posted once, after every setter has run, so observers never
                                    // see a half-filled object; getDefaultText and
                                    // isFeatureDisabled later read this value.
                                    paymentData.setValue(data);

                            } catch (Exception e) {
                            }
                            // Disposing after the first onNext means only one content emission is
                            // ever applied.
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // A failure while building the call is only printed; no LiveEvent is posted and
            // content stays as it was.
            e.printStackTrace();
        }
    }

    public LiveEvent<P2PFxResponse> getFutureFxResponse() {
        return futureFxResponse;
    }

    public String getSavePayeeButtonText() {
        // getLabelText reads the "P2P_600" page with DEFAULT_LABEL as the fallback; the other
        // one-line text getters use the same lookup.
        return getLabelText("Btn_P2P600_SavePayee");
    }

    public String getCancelButtonText() {
        return getLabelText("Btn_P2P600_Cancel");
    }

    public String getTransferLimitExceededBody() {
        return getLabelText("Txt_P2P600_Transferlimitexceeded_Body");
    }

    public String getDailyLimitExceededHeader() {
        return getLabelText("Txt_P2P600_Dailylimitexceeded_Header");
    }

    @Override
    public boolean isPayeeAccountValid(PaymentsRuleConfig rule,
                                       InternalPayeeDomesticPayeeAccountDetailsResponse payee) {
        // rule must be non-null, since it is dereferenced first; the payee's own flag decides only
        // when validation is on and every link down to the Boolean is present.
        if (rule.isPayeeValidationEnabled() && payee != null &&
                payee.getPayeeDetailsResponse() != null
                && payee.getPayeeDetailsResponse().getAccountDetails() != null
                && payee.getPayeeDetailsResponse().getAccountDetails().isValid() != null) {
            return payee.getPayeeDetailsResponse().getAccountDetails().isValid();
        }

        // A disabled rule, or any missing part of the payee chain, counts as valid.
        return true;
    }

    public boolean isPaymentDetailEnabled(PaymentsRuleConfig rule) {
        // Needs both the rule and its pot config; if either is null the pot detail section is
        // treated as off.
        if (rule != null && rule.getPotConfig() != null) {
            return rule.getPotConfig().isPotEnabled();
        }

        return false;
    }

    public String getPageName() {
        // Page key used by getLocalizedText; most other lookups in this class pass the same
        // literal directly.
        return "P2P_600";
    }

    public List<String> getPrioritySupportedCurrencies() {
        // Parses the "paymentPrioritySupportedCCY" entry of ruleConfig into a list of currency
        // codes with gson36; isCurrencyPairSupported relies on it.
        return PaymentUtils.getListFromConfig(ruleConfig, gson36,
                "paymentPrioritySupportedCCY");
    }

    @Override
    public FourTextHolder getRepository() {
        // Only slots one, two and four are filled; slot three keeps whatever a new FourTextHolder
        // holds.
        FourTextHolder holder = new FourTextHolder();
        holder.setFirst(PaymentUtils.getMapValueOrDefault("P2P_600", "Hdr_P2P600_POT_Drawer",
                content, DEFAULT_LABEL));
        holder.setSecond(PaymentUtils.getMapValueOrDefault("P2P_600", "Lbl_P2P600_POT_Drawer",
                content, DEFAULT_LABEL));
        holder.setFourth(PaymentUtils.getMapValueOrDefault("P2P_600", "Btn_P2P600_POT_Drawer"
                , content, DEFAULT_LABEL));
        return holder;
    }

    /**
     * A non-null recurring selection always gives "FUTURE_DATE_RECURRING"; otherwise today's
     * calendar day gives "IMMEDIATE", and any other day, earlier ones included, gives
     * "FUTURE_DATE".
     */
    public String getPaymentTimingType(Calendar date,
                                       PaymentRecurringSelectionData recurringSelectionData) {
        // The current time in the default time zone; only its year, month and day are compared
        // below.
        Calendar toDate = Calendar.getInstance();
        String paymentType;
        if (recurringSelectionData == null) {
            // All three fields must match, so the hour of day plays no part: a late-evening pick
            // for today is still immediate.
            if (date.get(Calendar.YEAR) == toDate.get(Calendar.YEAR)
                    && date.get(Calendar.MONTH) == toDate.get(Calendar.MONTH)
                    && date.get(Calendar.DAY_OF_MONTH) == toDate
                    .get(Calendar.DAY_OF_MONTH)) {
                paymentType = "IMMEDIATE";

            } else {
                paymentType = "FUTURE_DATE";

            }
        } else {
            paymentType = "FUTURE_DATE_RECURRING";
        }
        return paymentType;
    }
    @Override
    public String getDefaultValue(String defaultValue, String key) {
        // Unlike the other lookups, this one reads the "PnT_PoT_310" page and uses the caller's
        // default.
        String value = PaymentUtils.getMapValueOrDefault("PnT_PoT_310", key, content,
                defaultValue);
        return value;
    }

    public List<PaymentsRuleConfig.DisplayValues> getDisplayValuesOrEmpty(PaymentsRuleConfig.FieldDefinition definition) {
        // Returns the rule's own list, not a copy, so the localized values that
        // buildValueMapFromList sets stay on the rule's items.
        if (definition != null &&
                definition.getDisplayValues() != null) {
            return definition.getDisplayValues();
        }

        return Collections.emptyList();
    }

    public String getLocalizedValue(String defaultValue, String key) {
        // Same lookup as getLabel, getDescription and getLocalizedValueWithPage: "P2P_600" page,
        // caller-supplied default.
        String s = PaymentUtils.getMapValueOrDefault("P2P_600", key, content, defaultValue);
        return s;
    }

    public LiveEvent<P2PFxResponse> getScheduledFxResponse() {
        return scheduledFxResponse;
    }

    public LiveEvent<P2PFxResponse> getRecurringFxResponse() {
        return recurringFxResponse;
    }

    public LiveEvent<P2PFxResponse> getRateRefreshResponse() {
        return rateRefreshResponse;
    }

    public LiveEvent<P2PFxResponse> getFxRateResponse() {
        return fxRateResponse;
    }

    public List<PaymentsRuleConfig.DisplayValues> getDisplayValuesFromRules(PaymentsRuleConfig.FieldDefinition definition) {
        // Same behaviour as getDisplayValuesOrEmpty; findLinkedValueByKey uses this one.
        if (definition != null &&
                definition.getDisplayValues() != null) {
            return definition.getDisplayValues();
        }

        return Collections.emptyList();
    }

    public String getLocalizedValueWithPage(String defaultValue, String key) {
        String s = PaymentUtils.getMapValueOrDefault("P2P_600", key, content, defaultValue);
        return s;
    }

    public PaymentsRuleConfig.FieldDefinition findRuleValueByKey(String key,
                                                    PaymentsRuleConfig.FieldDefinition definitions) {
        // Returns the config of the first wrapper whose field name equals key, or null when
        // nothing matches; every field name must be non-null, since equals is called on it.
        if (definitions != null && definitions.getFieldList() != null) {
            for (PaymentsRuleConfig.FieldWrapper wrapper : definitions.getFieldList()) {
                if (wrapper.getFieldName().equals(key)) {
                    return wrapper.getFieldConfig();
                }
            }
        }

        return null;
    }

    /**
     * Runs the payAll eligibility check and the credit-card enrollment check at the same time and
     * posts only the payAll payload to rewardEligibility.
     */
    public void checkRewardPointsEligibility(double amount,
                                             String paymentType,
                                             String sourceAccountId,
                                             String beneficiaryAccountNumber,
                                             String beneficiaryBankIdentificationCode,
                                             String payeeId, String beneficiaryBankName) {

        // The three strings are the service domain, the operation name and the endpoint path that
        // the service uses for this call.
        TransferRequest requestPayAll = new TransferRequest("payments", "payAllCrossSellEligibilityCheck",
                "GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/payAll/eligibility/withRewardPoints/retrieve");
        // Only the three service identifiers are set on this request; none of the method's
        // arguments go into it.
        CreditCardEnrollmentEligibilityRequest requestPoints = new CreditCardEnrollmentEligibilityRequest("payments", "crdCardPaymentsEnrlEligiblity",
                "GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/creditCards/payments/enrollments/eligibility");

        requestPayAll.setAmount(amount);
        requestPayAll.setPaymentType(paymentType);
        requestPayAll.setSourceAccountId(sourceAccountId);

        requestPayAll.setBeneficiaryAccountNumber(beneficiaryAccountNumber);
        requestPayAll.setBeneficiaryBankIdentificationCode(beneficiaryBankIdentificationCode);
        // The payee id travels inside a nested payee object rather than as a top-level field.
        TransferRequest.PayeeInfo payeeInfo = new TransferRequest.PayeeInfo();
        payeeInfo.setPayeeId(payeeId);
        requestPayAll.setPayeeBankMiniDetails(payeeInfo);
        requestPayAll.setBeneficiaryBankName(beneficiaryBankName);

        // both eligibility calls run together; only the payAll response is kept
        Observable.zip(paymentRepository4.checkPayAllEligibility(requestPayAll)
                                .observeOn(SchedulerProvider.mainThread())
                                .subscribeOn(SchedulerProvider.io()),
                        paymentRepository4.fetchCreditCardEnrollmentEligibility(requestPoints)
                                .observeOn(SchedulerProvider.mainThread())
                                .subscribeOn(SchedulerProvider.io()),
                        (payAllResponse, creditcardResponse) -> payAllResponse)
                .doOnSubscribe(disposable -> {
                    // Loading is switched on once, when the zipped stream is subscribed, before
                    // either request goes out.
                    setIsLoading(true);
                })
                .doFinally(() -> {
                    // While a submission is processing, the spinner is left on so that the submit
                    // flow's callbacks can clear it.
                    if (!isProcessing()) {
                        setIsLoading(false);
                    }
                })
                .subscribe(new DisposableObserver<ApiResponseWrapperAlt<PayAllEligibilityWithRewardPointsResponse>>() {
                    // The zip emits at most once here, because both sources are single network
                    // calls; completion only disposes.
                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onNext(ApiResponseWrapperAlt<PayAllEligibilityWithRewardPointsResponse> wrapper) {
                        // A null wrapper is ignored, and a null payload inside a wrapper posts
                        // nothing, so observers hear nothing in either case.
                        if (wrapper != null) {
                            PayAllEligibilityWithRewardPointsResponse response = wrapper.getResponseData();
                            if(response!=null) {
                                rewardEligibility.setValue(response);
                            }
                            dispose();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a fixed category string is logged, not the exception's message;
                        // either way, null is posted so observers still get a result.
                        if (e instanceof ApplicationException) {
                            Logger2.info("ApplicationException", "ApplicationException");
                        } else {
                            Logger2.info("Exception", "Exception");
                        }
                        rewardEligibility.setValue(null);
                        dispose();
                    }
                });
    }

    public LiveEvent<PayAllEligibilityWithRewardPointsResponse> getRewardEligibility() {
        return rewardEligibility;
    }

    @Override
    public String getLabel(String defaultText, String key) {
        String s = PaymentUtils.getMapValueOrDefault("P2P_600", key, content, defaultText);
        return s;
    }

    public String getWelcomeMessage() {
        LoginResponse response = null;

        // The instanceof test guards the cast below; a missing store, a missing "ProfileData"
        // entry or another type all lead to null.
        if (dataStore != null && dataStore.getStore() != null && dataStore.getStore().getValue("ProfileData") != null && dataStore.getStore().getValue("ProfileData") instanceof LoginResponse) {
            response = (LoginResponse) dataStore.getStore().getValue("ProfileData");
            // A profile without a welcome message also returns null, rather than empty text.
            if (response.getWelcomeMessage() != null) {
                return response.getWelcomeMessage().getWelcomeText();
            }
        }

        return null;
    }

    /**
     * Fetches the transfer quote. With isFuture, confirmFlag brackets the call and the result goes
     * to futureFxResponse; without it, loading is switched on and the result goes to
     * fxRateResponse.
     */
    public void getInstructions(P2PTransferRequest
                                        transferRequest, boolean isFuture) {
        Disposable disposable =
                paymentRepository4.fetchFxRateForTransfer(transferRequest)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .doOnSubscribe(d -> {
                            onRecurringLoadingStart(isFuture, d);
                        }).doFinally(() -> {
                            onRecurringLoadingEnd(isFuture);
                        }).subscribe(
                                response ->
                                        handleRecurringFxResponse(isFuture, response),
                                throwable ->
                                        handleRecurringFxError(throwable));

        // Added to the inherited composite so that clearing it cancels the call.
        getCompositeDisposable().add(disposable);
    }

    public String getLabelText(String propertyKey) {
        return PaymentUtils.getMapValueOrDefault("P2P_600",
                propertyKey,
                content,
                DEFAULT_LABEL);
    }

    /**
     * The Disposable parameter exists only to fit the doOnSubscribe signature; it is not used.
     */
    private void onRecurringLoadingStart(boolean isFuture, Disposable disposable)
            throws Throwable {
        if (isFuture) {
            confirmFlag.setValue(true);
        } else {
            setIsLoading(true);
        }
    }

    private void onRecurringLoadingEnd(boolean isFuture)
            throws Throwable {
        // Only the future path is reset here, because only that path set confirmFlag in
        // onRecurringLoadingStart.
        if (isFuture) {
            confirmFlag.setValue(false);
        }
    }

    private void handleRecurringFxResponse(boolean isFuture, ApiResponseWrapperAlt<P2PFxResponse> response)
            throws Throwable {
        // getResponseData may be null and is posted as it is; the wrapper itself is dereferenced
        // without a check.
        if (isFuture) {
            futureFxResponse.setValue(response.getResponseData());
        } else {
            fxRateResponse.setValue(response.getResponseData());
        }
    }

    private void handleRecurringFxError(Throwable throwable)
            throws Throwable {
        // Server-side ApplicationException failures go to the shared error event; anything else
        // posts null to fxRateResponse, even when the call was on the future path.
        if (throwable instanceof ApplicationException) {
            ApplicationException applicationException = (ApplicationException) throwable;
            errorLiveData.setValue(applicationException);
        } else {
            fxRateResponse.setValue(null);
        }
    }

    /**
     * Same flow as getInstructions, but it calls fetchFxRateForPayment and, on the non-future
     * path, posts to rateRefreshResponse.
     */
    public void getRateInformation(P2PTransferRequest
                                           transferRequest, boolean isFuture) {
        Disposable disposable =
                paymentRepository4.fetchFxRateForPayment(transferRequest)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .doOnSubscribe(d -> {
                            onRateLoadingStart(isFuture, d);
                        }).doFinally(() -> {
                            onRateLoadingEnd(isFuture);
                        }).subscribe(
                                response ->
                                        handleRateFxResponse(isFuture, response),
                                throwable ->
                                        handleRateFxError(throwable));

        getCompositeDisposable().add(disposable);
    }

    private void onRateLoadingStart(boolean isFuture, Disposable disposable)
            throws Throwable {
        // The future path uses confirmFlag instead of the general loading flag; this class uses
        // the same split in four places.
        if (isFuture) {
            confirmFlag.setValue(true);
        } else {
            setIsLoading(true);
        }
    }

    private void onRateLoadingEnd(boolean isFuture)
            throws Throwable {
        if (isFuture) {
            confirmFlag.setValue(false);
        }
    }

    private void handleRateFxResponse(boolean isFuture, ApiResponseWrapperAlt<P2PFxResponse> response)
            throws Throwable {
        // Future quotes share futureFxResponse with the other three fetch methods, so observers of
        // that event cannot tell which call produced a value.
        if (isFuture) {
            futureFxResponse.setValue(response.getResponseData());
        } else {
            rateRefreshResponse.setValue(response.getResponseData());
        }
    }

    private void handleRateFxError(Throwable throwable)
            throws Throwable {
        // As in handleRecurringFxError, errors that are not ApplicationException post null, here
        // to rateRefreshResponse, whichever path made the call.
        if (throwable instanceof ApplicationException) {
            ApplicationException applicationException = (ApplicationException) throwable;
            errorLiveData.setValue(applicationException);
        } else {
            rateRefreshResponse.setValue(null);
        }
    }

    public String buildSuccessSummary(Context context, PaymentPreConfirmationData data,
                                      String transactionReferenceId, String paymentTiming) {
        // Like buildConfirmationSummary, with a sixth slot for the reference id; the fifth slot is
        // "SUCCESS" for any pay method except "REALTIME", which shows paymentTiming instead.
        // getPayMethod must be non-null.
        return String.format(context.getString(R.string.six_strings_with_pipe),
                data.getPaymentType(),
                data.isCreditCardPayment() ? "CC" : "IBAN",
                String.format(context.getString(R.string.two_strings_with_space),
                        data.isForeignCurrency() ? data.getForeignCurrency() : data.getLocalCurrency(), data.getAmount()),
                data.getBankCode(),
                !data.getPayMethod().equals("REALTIME") ? "SUCCESS" : paymentTiming,
                transactionReferenceId);
    }

    public void validateExternalDomesticBeneficiary(PaymentPreConfirmationData data,
                                                    String additionalInformationText,
                                                    String accountType) {
        // The three strings name the domain, the operation and the endpoint path that the service
        // uses for the validation call.
        BeneficiaryTransferRequest request = new BeneficiaryTransferRequest("payments",
                "validateExternalDomesticBeneAccount",
                "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/externalBeneficiaryAccounts/validation");

        // Exactly one beneficiary identifier is sent: the account number for account-based
        // payments, otherwise the payee id.
        if (data.isAccountBased()) {
            request.setBeneficiaryAccountNumber(data.getAccountNumber());
        } else {
            request.setPayeeId(data.getPayeeId());
        }

        request.setAdditionalInformationText(additionalInformationText);
        request.setBeneficiaryAccountType(accountType);
        request.setSourceAccountId(data.getSourceAccountId());
        request.setTransactionAmount(data.getAmount());
        request.setBeneficiaryBankCode(data.getBankCode());

        subscribeBeneficiaryValidation(request);
    }

    /**
     * doOnSubscribe and doFinally sit above subscribeOn and observeOn, so the loading callbacks
     * run on the io scheduler thread rather than the main thread.
     */
    private void subscribeBeneficiaryValidation(BeneficiaryTransferRequest request) {
        Disposable disposable = paymentRepository4.validateExternalBeneficiary(request)
                .doOnSubscribe(this::onValidationLoadingStart)
                .doFinally(this::onValidationLoadingEnd)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new Consumer<ApiResponseWrapperAlt<ExternalBeneficiaryAccountValidationResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<ExternalBeneficiaryAccountValidationResponse> response)
                            throws Exception {
                        // A null wrapper and a null payload are both reported as a null validation
                        // result.
                        if (response != null &&
                                response.getResponseData() != null) {
                            ExternalBeneficiaryAccountValidationResponse data = response.getResponseData();
                            beneficiaryValidation.setValue(data);
                        } else {
                            beneficiaryValidation.setValue(null);
                        }
                    }
                },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // ApplicationException goes to errorLiveData and nothing is posted
                                // to beneficiaryValidation; any other error posts null there.
                                if (throwable instanceof ApplicationException) {
                                    ApplicationException applicationException = (ApplicationException)
                                            throwable;
                                    errorLiveData.setValue(applicationException);
                                } else {
                                    beneficiaryValidation.setValue(null);
                                }
                            }
                        });

        // Kept in the composite so the validation call is cancelled along with the view model's
        // other calls.
        getCompositeDisposable().add(disposable);
    }

    private void onValidationLoadingStart(Disposable disposable) throws Throwable {
        // This flow, unlike the fx fetches, always sets and clears the general loading flag
        // itself.
        setIsLoading(true);
    }

    private void onValidationLoadingEnd() throws Throwable {
        setIsLoading(false);
    }

    public List<PaymentsRuleConfig.FieldWrapper> getRuleOptionsByType(String optionType, int configType,
                                                         boolean isAdhoc) {
        // Starts as an empty mutable list, so callers get an empty list rather than null when
        // nothing matches.
        List<PaymentsRuleConfig.FieldWrapper> options = new ArrayList<>();
        PaymentsRuleConfig config = getConfig(configType, isAdhoc);
        if (config != null &&
                config.getDisplayConfig() != null &&
                config.getDisplayConfig().getDisplayValues() != null) {
            // Every display value is scanned and no loop breaks, so the last entry whose key
            // matches and that has additional fields wins; each key must be non-null.
            for (PaymentsRuleConfig.DisplayValues value : config.getDisplayConfig().getDisplayValues()) {
                if (value.getKey().equals(optionType) &&
                        value.getAdditionalFields() != null) {
                    options = value.getAdditionalFields().getFieldList();
                }
            }
        }

        return options;
    }

    /**
     * Sets each item's localized value from the "P2P_600" page, using its label as the key and its
     * value as the default, then maps key to getValue.
     */
    public Map<String, String> buildValueMapFromList(List<PaymentsRuleConfig.DisplayValues> displayValues) {
        List<PaymentsRuleConfig.DisplayValues> localizedValues = new ArrayList<>();
        for (PaymentsRuleConfig.DisplayValues value : displayValues) {
            value.setLocalizedValue(getLocalizedValue(value.getValue(),
                    value.getLabel()));
            localizedValues.add(value);
        }

        // A HashMap gives no order, and a duplicate key keeps the value of the later item in the
        // list.
        Map<String, String> valueMap = new HashMap<>();

        for (PaymentsRuleConfig.DisplayValues value : localizedValues) {
            valueMap.put(value.getKey(), value.getValue());
        }

        return valueMap;
    }

    public String findValueByKeyInRules(String valueKey, PaymentsRuleConfig.FieldDefinition fieldRule) {
        // A null field rule gives an empty list, so the map is empty and the lookup falls through
        // to the single-space result.
        Map<String, String> valuesMap = buildValueMapFromList(getDisplayValuesOrEmpty(fieldRule));

        for (Map.Entry<String, String> entry : valuesMap.entrySet()) {
            if (entry.getKey().equals(valueKey)) {
                return entry.getValue();
            }
        }

        // An absent key returns a single space, not null or empty; a key mapped to null returns
        // null from the loop above.
        return " ";
    }



    /**
     * Chooses tooltip content for the review screen. configType 11 reads the internal-domestic
     * branch, 12 the external-domestic one, and isAdhoc selects the adhoc variant; any other
     * configType returns an empty holder.
     */
    @Override
    public FourTextHolder buildRequest(int configType, boolean isAdhoc,
                                       boolean greyListed,
                                       boolean additionalChecksRequired,
                                       String paymentType, boolean sendIncomeTypeMessage,
                                       PaymentPreConfirmationData data) {
        FourTextHolder holder = new FourTextHolder();
        // Stored before the try, so submitPayBillRequest sees this data even if the content lookup
        // below throws.
        preConfirmationData = data;

        try {
            JSONObject pageContent;
            switch(configType) {
                case 11:
                    // For example, configType 11 with isAdhoc true reads P2P_600, then
                    // payAdhocInternalDomestic; a missing key throws and the catch returns the
                    // empty holder.
                    pageContent = isAdhoc ? getContentJson().getJSONObject("P2P_600")
                            .getJSONObject("payAdhocInternalDomestic") :
                            getContentJson().getJSONObject("P2P_600")
                                    .getJSONObject("payInternalDomestic");
                    // Priority order: grey-listed gives tooltip 1, then additional checks give 2,
                    // and only then does the payment type decide.
                    if (greyListed) {
                        holder = PaymentUtils.buildTooltipContent(pageContent, 1);
                    } else if (additionalChecksRequired) {
                        holder = PaymentUtils.buildTooltipContent(pageContent, 2);
                    } else {
                        // "FAST_PAYMENT" gives 3, "GIRO" or "CHATS" gives 4, otherwise the
                        // income-type message gives 5; with none of these the holder stays empty.
                        if (TextUtils.equals(paymentType, "FAST_PAYMENT")) {
                            holder = PaymentUtils.buildTooltipContent(pageContent, 3);
                        } else if (TextUtils.equals(paymentType, "GIRO") || TextUtils.equals(paymentType, "CHATS")) {
                            holder = PaymentUtils.buildTooltipContent(pageContent, 4);
                        } else if (sendIncomeTypeMessage) {
                            holder = PaymentUtils.buildTooltipContent(pageContent, 5);
                        }
                    }
                    break;

                case 12:
                    pageContent = isAdhoc ? getContentJson().getJSONObject("P2P_600")
                            .getJSONObject("payAdhocExternalDomestic") :
                            getContentJson().getJSONObject("P2P_600")
                                    .getJSONObject("payExternalDomestic");
                    if (greyListed) {
                        holder = PaymentUtils.buildTooltipContent(pageContent, 1);
                    } else if (additionalChecksRequired) {
                        holder = PaymentUtils.buildTooltipContent(pageContent, 2);
                    } else {
                        // For external transfers, "NON_FINANCIAL_INSTITUTION" as the payment type,
                        // or as the sub-type of an account-based payment, also maps to tooltip 3.
                        if (TextUtils.equals(paymentType, "FAST_PAYMENT") || TextUtils.equals(paymentType, "NON_FINANCIAL_INSTITUTION")) {
                            holder = PaymentUtils.buildTooltipContent(pageContent, 3);
                        } else if (data != null && data.isAccountBased() && TextUtils.equals(data.getPaymentSubType(), "NON_FINANCIAL_INSTITUTION")) {
                            holder = PaymentUtils.buildTooltipContent(pageContent, 3);
                        } else {
                            if (TextUtils.equals(paymentType, "GIRO") || TextUtils.equals(paymentType, "CHATS")) {
                                holder = PaymentUtils.buildTooltipContent(pageContent, 4);
                            } else if (isBatchEligible(data)) {
                                holder = PaymentUtils.buildTooltipContent(pageContent, 7);
                            } else if (sendIncomeTypeMessage) {
                                holder = PaymentUtils.buildTooltipContent(pageContent, 5);
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // A missing contentJson or JSON key ends up here; the holder returned is whatever was
            // assigned before the throw, which is the empty one.
            Logger2.error("PayLoansReviewAndConfirmViewmodel",
                    e.getMessage());
        }

        return holder;
    }

    /**
     * Same localization pass as buildValueMapFromList, but the LinkedHashMap keeps the order of
     * the rule's display values.
     */
    public Map<String, String> buildLinkedValueMap(List<PaymentsRuleConfig.DisplayValues> displayValues) {
        List<PaymentsRuleConfig.DisplayValues> localizedValues = new ArrayList<>();
        for (PaymentsRuleConfig.DisplayValues value : displayValues) {
            value.setLocalizedValue(getLocalizedValueWithPage(value.getValue(),
                    value.getLabel()));
            localizedValues.add(value);
        }

        Map<String, String> valueMap = new LinkedHashMap<>();

        // Iterates the original list; localizedValues holds the same item objects, so each item
        // has already been through the localization pass above.
        for (PaymentsRuleConfig.DisplayValues value : displayValues) {
            valueMap.put(value.getKey(), value.getValue());
        }

        return valueMap;
    }

    public String findLinkedValueByKey(String valueKey, PaymentsRuleConfig.FieldDefinition fieldRule) {
        Map<String, String> valuesMap =
                buildLinkedValueMap(getDisplayValuesFromRules(fieldRule));

        for (Map.Entry<String, String> entry : valuesMap.entrySet()) {
            if (entry.getKey().equals(valueKey)) {
                return entry.getValue();
            }
        }

        // As in findValueByKeyInRules, an absent key returns a single space.
        return " ";
    }



    @Override
    public boolean isPromptEnabled(int configType, boolean isAdhoc) {
        // getConfig picks the rule config for this type and adhoc flag; a missing config means no
        // prompt.
        PaymentsRuleConfig config = getConfig(configType, isAdhoc);
        if (config != null) {
            return config.isPromptEnabled();
        }

        return false;
    }

    @Override
    public String getDescription(String defaultDescription, String key) {
        String description = PaymentUtils.getMapValueOrDefault("P2P_600", key,
                content, defaultDescription);
        return description;
    }

    public boolean isFirstPotOptionEnabled(PaymentsRuleConfig rule) {
        // Only the first pot option counts; a null rule, pot config, options list or settings, or
        // an empty list, gives false.
        return rule != null && rule.getPotConfig() != null && rule.getPotConfig().getOptions() != null
                && rule.getPotConfig().getOptions().size() > 0
                && rule.getPotConfig().getOptions().get(0).getSettings() != null
                ? rule.getPotConfig().getOptions().get(0).getSettings().isEnabled() : false;
    }





    public boolean isC1OptionEnabled(int processingRule, boolean isAdhoc) {
        // Parses the matching config out of ruleConfig with gson36 on every call; nothing is
        // cached.
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(processingRule,
                        isAdhoc,
                        ruleConfig,
                        gson36);

        if (config != null && config.getC1Config() != null) {
            return config.getC1Config().isOptionEnabled();
        }

        return false;
    }

    @Override
    public String getDefaultText() {
        // Returns the loaded default text when content has produced a non-empty one, otherwise the
        // DEFAULT_TEXT constant.
        if (paymentData.getValue() != null && !TextUtils.isEmpty(paymentData.getValue().getDefaultText())) {
            return paymentData.getValue().getDefaultText();
        } else {
            return DEFAULT_TEXT;
        }
    }

    public boolean isC1ChecksEnabled(int processingRule, boolean isAdhoc) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(processingRule,
                        isAdhoc,
                        ruleConfig,
                        gson36);

        // A config without a C1 section means the checks are off, as in isC1OptionEnabled.
        if (config != null && config.getC1Config() != null) {
            return config.getC1Config().isChecksEnabled();
        }

        return false;
    }

    public boolean isFastPriorityResponse(P2PFxResponse response) {
        // Needs a priority on the response, FPS phase 2 support, and a priority of exactly
        // "PRIORITY_TWO_FAST" or "CHATS".
        return response != null
                && response.getPaymentPriority() != null
                && isFpsPhase2Supported()
                && (TextUtils.equals(response.getPaymentPriority(), "PRIORITY_TWO_FAST")||
                TextUtils.equals(response.getPaymentPriority(), "CHATS"));
    }

    public boolean isFastSystemErrorAlertRuleEnabled() {
        // Feature flag read from ruleConfig by name; isPaymentServiceAvailabilityEnabled uses the
        // same helper.
        return RuleUtils.isFeatureRuleEnable("isFastSystemErrorAlertEnabled", ruleConfig);
    }

    @Override
    public boolean isFeatureDisabled() {
        // Uses the same test as getDefaultText: the feature counts as disabled exactly when the
        // loaded content carries a non-empty default text.
        if (paymentData.getValue() != null && !TextUtils.isEmpty(paymentData.getValue().getDefaultText())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the eligibility-status call. With isFuture, confirmFlag brackets it and the data goes
     * to futureFxResponse; otherwise loading is switched on and the data goes to
     * scheduledFxResponse.
     */
    public void submitPaymentRequest(P2pTransferRequest paymentRequest, boolean isFuture) {
        Disposable disposable = paymentRepository4.fetchEligibilityStatus(paymentRequest)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(d -> {
                    onPaymentLoadingStart(isFuture, d);
                })
                .doFinally(() -> {
                    onPaymentLoadingEnd(isFuture);
                })
                .subscribe(new Consumer<ApiResponseWrapperAlt<P2PFxResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<P2PFxResponse> response) throws Exception {
                        // The wrapper itself is dereferenced without a check; only its payload may
                        // be null when posted.
                        if(isFuture) {
                            futureFxResponse.setValue(response.getResponseData());
                        }else{
                            scheduledFxResponse.setValue(response.getResponseData());
                        }
                     }
                }, throwable -> onPaymentError(throwable));

        // Tracked in the composite so the call stops when the view model clears it.
        getCompositeDisposable().add(disposable);
    }

    private void onPaymentLoadingStart(boolean isFuture, Disposable disposable)
            throws Throwable {
        if (isFuture) {
            // The future path signals progress through confirmFlag, which onPaymentLoadingEnd
            // resets when the stream ends.
            confirmFlag.setValue(true);
        } else {
            setIsLoading(true);
        }
    }

    private void onPaymentLoadingEnd(boolean isFuture)
            throws Throwable {
        // Only confirmFlag is reset here; the general loading flag set on the non-future path is
        // not touched by this method.
        if (isFuture) {
            confirmFlag.setValue(false);
        }
    }

    /**
     * Errors that are not ApplicationException post null to scheduledFxResponse, even on the
     * future path.
     */
    private void onPaymentError(Throwable throwable)
            throws Throwable {
        if (throwable instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) throwable;
            errorLiveData.setValue(exception);
        } else {
            scheduledFxResponse.setValue(null);
        }
    }

    /**
     * The int parameter shadows the field of the same name, so this.ruleConfig is used for the
     * stored rules.
     */
    public boolean isPaymentRuleQ2Enabled(int ruleConfig, boolean isAdhoc) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(ruleConfig,
                        isAdhoc,
                        this.ruleConfig,
                        gson36);

        if (config != null) {
            return config.isQ2Enabled();
        }

        return false;
    }


    /**
     * Same flow as submitPaymentRequest, but it calls fetchFxRateForPayee and posts non-future
     * data to recurringFxResponse.
     */
    public void submitTransferRequest(PayeeTransferRequest transferRequest, boolean isFuture) {
        Disposable disposable = paymentRepository4.fetchFxRateForPayee(transferRequest)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(d -> {
                    onFxLoadingStart(isFuture, d);
                })
                .doFinally(() -> {
                    onFxLoadingEnd(isFuture);
                })
                .subscribe(new Consumer<ApiResponseWrapperAlt<P2PFxResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<P2PFxResponse> response) throws Exception {
                        // Future results from this call share futureFxResponse with the other
                        // three quote methods.
                        if(isFuture) {
                            futureFxResponse.setValue(response.getResponseData());
                        }else{
                            recurringFxResponse.setValue(response.getResponseData());
                        }
                     }
                }, throwable -> onFxError(throwable));

        getCompositeDisposable().add(disposable);
    }

    private void onFxLoadingStart(boolean isFuture, Disposable disposable)
            throws Throwable {
        if (isFuture) {
            confirmFlag.setValue(true);
        } else {
            setIsLoading(true);
        }
    }

    private void onFxLoadingEnd(boolean isFuture)
            throws Throwable {
        if (isFuture) {
            confirmFlag.setValue(false);
        }
    }

    /**
     * Errors that are not ApplicationException post null to recurringFxResponse, even on the
     * future path.
     */
    private void onFxError(Throwable throwable)
            throws Throwable {
        if (throwable instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) throwable;
            errorLiveData.setValue(exception);
        } else {
            recurringFxResponse.setValue(null);
        }
    }

    public boolean isSupportedByRule(int processingRule, boolean isAdhoc) {
        // getConfig must return a config here, because its result is dereferenced without a null
        // check.
        return getConfig(processingRule, isAdhoc).isSupported();
    }

    /**
     * Sets processing and loading before calling the retrying submit; the callbacks below clear
     * both flags when the call fails or completes.
     */
    public void submitPayBillConfirmation(ControlFlowRequest request) {
        setProcessing(true);
        setIsLoading(true);

        // The three lambdas are the success, failure and completion callbacks handed to the
        // service's retrying submission.
        paymentRepository4.submitPaymentWithRetry(request, response -> onConfirmSuccess(response),
                throwable -> onConfirmFailure(throwable), () -> onConfirmComplete());
    }

    private void onConfirmSuccess(ApiResponseWrapperAlt<PaymentConfirmationResponse> response)
            throws Throwable {
        // Processing ends on success, but loading stays on until onConfirmComplete clears it.
        setProcessing(false);
        // timerStarted is raised before the response is posted to paymentConfirmation.
        timerStarted.setValue(true);
        paymentConfirmation.setValue(response);
    }

    private void onConfirmFailure(Throwable throwable)
            throws Throwable {
        setProcessing(false);
        setIsLoading(false);
        // Only ApplicationException reaches confirmationError; any other failure just clears the
        // flags.
        if (throwable instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) throwable;
            confirmationError.setValue(exception);
        }
    }

    private void onConfirmComplete()
            throws Throwable {
        // These reset the flags set in submitPayBillConfirmation. The failure handler also clears
        // processing and loading.
        confirmationDone.setValue(true);
        setProcessing(false);
        setIsLoading(false);
        // liveFlag is cleared here too, even though submitPayBillConfirmation never sets it.
        liveFlag.setValue(false);
    }

    public boolean isCurrencyPairSupported(PaymentPreConfirmationData preConfirmationData) {
        // Returns false without config, without data, or when the foreign currency code is empty.
        if (ruleConfig == null || preConfirmationData == null
                || TextUtils.isEmpty(preConfirmationData.getForeignCurrencyCode())) {
            return false;
        }

        List<String> currencies = getPrioritySupportedCurrencies();

        // Both the foreign and the local currency must be in the list; for example, with a list
        // holding only the local currency the answer is false.
        if (currencies != null && currencies.contains(preConfirmationData.getForeignCurrency())
                && currencies.contains(preConfirmationData.getLocalCurrency())) {
            return true;
        }

        return false;
    }

    @Override
    public void onResultReceived(PayeeAlertRequest payeeAlertRequest) {
        // Sends the cancellation and shows loading for its duration; as in the validation call,
        // the loading callbacks sit above subscribeOn.
        Disposable disposable =
                paymentRepository4.cancelTransaction(payeeAlertRequest)
                        .doOnSubscribe(d -> setIsLoading(true))
                        .doFinally(() -> setIsLoading(false))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(response -> onTransferSuccess(response),
                                throwable -> onTransferFailure(throwable));
        getCompositeDisposable().add(disposable);
    }

    // the result of this call is not used
    private static void onTransferSuccess(ApiResponseWrapperAlt response)
            throws Throwable {

    }

    /**
     * The failure callback is also empty, so a failed cancellation posts no event.
     */
    private static void onTransferFailure(Throwable throwable)
            throws Throwable {

    }

    /**
     * Sets processing, picks how progress is shown, then submits asynchronously; the callbacks
     * clear processing, loading and liveFlag.
     */
    public void submitPayBillRequest(ControlFlowRequest request) {
        setProcessing(true);

        // Uses the data saved by the last buildRequest call; without one, it tests the empty
        // default instance.
        if (isBatchEligible(preConfirmationData)) {
            setIsLoading(true);
        } else if (isReferenceAvailable(getReference())) {
            liveFlag.setValue(true);
            setIsLoading(false);
        } else {
            setIsLoading(true);
        }
        // Same three-callback form as submitPaymentWithRetry, but through the service's async
        // submit.
        paymentRepository4.submitPaymentAsync(request,
                response -> onSubmitSuccess(response),
                throwable -> onSubmitFailure(throwable),
                () -> onSubmitComplete());
    }

    private void onSubmitSuccess(ApiResponseWrapperAlt<PaymentConfirmationResponse> response)
            throws Throwable {
        // As in onConfirmSuccess, loading and liveFlag stay set until the completion callback.
        setProcessing(false);
        timerStarted.setValue(true);
        paymentConfirmation.setValue(response);
    }

    private void onSubmitFailure(Throwable throwable)
            throws Throwable {
        setProcessing(false);
        setIsLoading(false);
        liveFlag.setValue(false);
        // Non-ApplicationException failures only reset the flags above; no error event is posted.
        if (throwable instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) throwable;
            confirmationError.setValue(exception);
        }
    }

    private void onSubmitComplete()
            throws Throwable {
        // These reset the flags set in submitPayBillRequest. The failure handler resets
        // processing, loading and liveFlag too.
        confirmationDone.setValue(true);
        setProcessing(false);
        setIsLoading(false);
        liveFlag.setValue(false);
    }

    private boolean isReferenceAvailable(String reference) {
        // Both null and empty count as no reference.
        return !TextUtils.isEmpty(reference);
    }

    public boolean isSchedulingAvailable(PaymentsRuleConfig rule,
                                         boolean confirmationError, boolean fastRatesAvailable) {
        boolean schedulingAvailable = false;
        // The boolean parameter confirmationError shadows the LiveEvent field; all four conditions
        // must hold, so a null rule or any single false gives false.
        if (rule != null) {
            schedulingAvailable =
                    rule.isSchedulingSupported() &&
                            rule.isScheduledAllowed() && confirmationError && fastRatesAvailable;
        }

        return schedulingAvailable;
    }

    public LiveEvent<ApplicationException> getConfirmationError() {
        return confirmationError;
    }

    public boolean isPaymentServiceAvailabilityEnabled() {
        // Feature flag looked up by name in ruleConfig, the same helper used by
        // isFastSystemErrorAlertRuleEnabled.
        return RuleUtils.isFeatureRuleEnable("isPaymentServiceAvailabilitySupported",
                ruleConfig);
    }

    public LiveEvent<ApiResponseWrapperAlt<PaymentConfirmationResponse>> getPaymentConfirmation() {
        return paymentConfirmation;
    }

    public boolean isExternalTransferEnabled(int configType, boolean isPlanned) {
        // isPlanned fills the loader's adhoc-flag position, as isAdhoc does in the other rule
        // checks.
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(configType,
                        isPlanned,
                        ruleConfig,
                        gson36);
        // A config that fails to load counts as disabled, which also makes
        // isAdditionalCheckRequired false.
        return (config != null && config.isExternalTransferEnabled());
    }
}
