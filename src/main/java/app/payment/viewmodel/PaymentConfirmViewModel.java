/*
 * Serves the payment confirmation screens as an abstract view model. It exposes LiveEvent streams
 * for messages, loading, PDF results and refresh flags, and answers display questions from feature
 * rules and from a per-payment rule config. Most payment-specific checks go through
 * getPaymentRuleConfig, which returns a config only after setPreConfirmationData has stored the
 * pre-confirmation data, so that setter must run before those checks give real answers. When
 * enhanced sharing is on by rule, the constructor fetches share content, keeps it and announces it
 * on the event bus. A payment PDF is requested through a download service that a subclass must
 * supply; loading is toggled around the call, and the result or error is posted to observers.
 */
package app.payment.viewmodel;

import app.billpay.messages.BillPayStatus;
import app.bridge.StorageSession;
import app.content.ContentApi;
import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;
import app.logging2.Logger2;
import app.payment.api2.PdfDownloadApi;
import constants.PaymentConstants;
import app.payment.qr.PaymentUtils;
import rules.RulesManager;
import app.mivedex.MiveDexUtils;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionRuleData;
import com.ralvirio.mobile.domain_common.common.model.AdditionalInformations;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadRequest;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import statuscontent.PaymentStatusContent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PaymentConfirmViewModel extends PayViewModel {
    /**
     * Share content parsed from the content response; it stays null until that response arrives
     * with a non-null body.
     */
    private ShareTransactionContentData shareTransactionContent;
    /**
     * Set only through setPaymentService; while it is null, downloadPdf does nothing.
     */
    private PdfDownloadApi paymentService;
    private LiveEvent<Boolean> cardsRefreshed = new LiveEvent<>();
    private LiveEvent<Boolean> billsRefreshed = new LiveEvent<>();
    private LiveEvent<String> infoMessage = new LiveEvent<>();
    private LiveEvent<String> warningMessage = new LiveEvent<>();
    private LiveEvent<String> statusMessage = new LiveEvent<>();
    /**
     * Protected so subclasses can post data states; this class only exposes it.
     */
    protected LiveEvent<PaymentDataState> paymentDataState = new LiveEvent<>();
    private LiveEvent<CMPDFDownloadResponse> pdfDownloadResponse = new LiveEvent<>();
    private LiveEvent<ApplicationException> applicationError = new LiveEvent<>();
    private LiveEvent<Boolean> loadingState = new LiveEvent<>();
    /**
     * Written by setLoading and not read anywhere in this class.
     */
    protected boolean loading2;
    /**
     * Supplies the payment type and domestic flag that getPaymentRuleConfig loads by; it is null
     * until setPreConfirmationData runs.
     */
    private PaymentPreConfirmationData preConfirmationData;

    /**
     * The share content request starts here, once per instance and only if enhanced sharing is on
     * by rule; its subscription joins the composite disposable.
     */
    public PaymentConfirmViewModel(StorageSession sessionManager, ContentApi apiConfig, RulesManager ruleContext, Gson gson) {
        super(sessionManager, apiConfig, ruleContext, gson);
        if (isShareSupported()) {
            loadShareRules();
        }
    }

    public boolean isRefreshDisplayOrderEnabled() {
        return PaymentUtils.isPaymentRefreshDisplayOrderEnabled(this.ruleConfig, this.gson);
    }

    /**
     * False when there is no rule config for the current pre-confirmation data, or when that
     * config lacks a confirm-summary section.
     */
    private boolean isTransactionShareEnabled() {
        if (getPaymentRuleConfig() == null || getPaymentRuleConfig().getConfirmSummaryConfig() == null) {
            return false;
        }
        return getPaymentRuleConfig().getConfirmSummaryConfig().isEnabled();
    }

    /**
     * Runs when the PDF request is subscribed; the disposable itself is not used.
     */
    private void onRequestStarted(Disposable ignored) {
        setLoadingState(true);
    }

    private void onRequestFinished() {
        setLoadingState(false);
    }

    private void onPdfResponse(CMPDFDownloadResponse response) {
        pdfDownloadResponse.postValue(response);
    }

    /**
     * An ApplicationException goes to applicationError; any other failure is reported as a null
     * PDF response, so PDF observers must treat null as a failed download.
     */
    private void onPdfError(Throwable throwable) {
        if (throwable instanceof ApplicationException) {
            applicationError.postValue((ApplicationException) throwable);
        } else {
            pdfDownloadResponse.postValue(null);
        }
    }

    /**
     * A null body is ignored and any earlier content is kept. Otherwise the body is parsed with
     * Gson, kept for getShareTransactionContent, and posted in a downloadSliderImages bus event
     * under the key SHARE_TRANS_CONTENT_DATA.
     */
    private void onShareRulesLoaded(JSONObject json) {
        if (json != null) {
            shareTransactionContent = gson.fromJson(json.toString(), ShareTransactionContentData.class);
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> params = new HashMap<>();
            params.put("SHARE_TRANS_CONTENT_DATA", shareTransactionContent);
            eventBus.post(new BusEvent("downloadSliderImages", 6300, params));
        }
    }

    /**
     * Only logs the message; shareTransactionContent is left as it was.
     */
    private static void logShareRulesError(Throwable error) {
        if (error != null) {
            Logger2.error("callMiveDexContent", error.getMessage());
        }
    }

    private void setLoadingState(boolean loading) {
        this.loadingState.postValue(loading);
    }

    // Formats the fee with the transfer date when the fee is shown, else returns the plain fee amount.
    private String buildFeeText(PaymentPreConfirmationData prevConfirmationData, boolean feeDisplayed, String refreshedTransferDate, String feeInfoTemplate) {
        String dateString;
        // This is the fallback when the fee is hidden, the transfer date is missing or there is no
        // fee amount. It returns the amount when one exists and a single space otherwise, so
        // callers always get non-empty text.
        if (!feeDisplayed || prevConfirmationData.getTransferDate() == null || prevConfirmationData.getFeeDetail() == null || TextUtils.isEmpty(prevConfirmationData.getFeeDetail().getFeeAmount())) {
            return prevConfirmationData.getFeeDetail() != null && !TextUtils.isEmpty(prevConfirmationData.getFeeDetail().getFeeAmount()) ? prevConfirmationData.getFeeDetail().getFeeAmount() : " ";
        }
        // When the superclass refresh flag is on, the date passed in by the caller is used instead
        // of the pre-confirmation's transfer date.
        if (isRuPaymentRefreshEnabled()) {
            dateString = refreshedTransferDate;
        } else {
            dateString = prevConfirmationData.getTransferDate();
        }
        // The amount fills the first format slot and the date the second; e.g. template "%s fee,
        // debited on %s" with amount "5.00" and date D gives "5.00 fee, debited on D".
        return String.format(feeInfoTemplate, prevConfirmationData.getFeeDetail().getFeeAmount(), dateString);
    }

    /**
     * Without pre-confirmation data, only the three constructor values are set on the request.
     */
    private CMPDFDownloadRequest buildPdfRequest(PayBaseSummaryValueData summary) {
        CMPDFDownloadRequest request = new CMPDFDownloadRequest("pdfDocument", "downloadPdf", "/GMP/REST/globalMobile/accountSummary/getConfirmDocumentForM63.jws?downloadPdf={0}");
        PaymentPreConfirmationData prevData = summary.getPreConfirmation();
        if (prevData != null) {
            List<AdditionalInformations> additionalInfoList = new ArrayList<>();
            AdditionalInformations addInfo = new AdditionalInformations();
            // Reformats the summary's reference id from day, abbreviated month, year into
            // year-month-day using US month names; the result is used as both the transaction date
            // and the posting date.
            String pdfDate = PaymentUtils.reformatDate(summary.getReferenceId(), "dd MMM yyyy", "yyyy-MM-dd", Locale.US);
            addInfo.setRemarks1("OUTGOING EXTERNAL TRANSFER");
            addInfo.setRemarks4(prevData.getRemarks4());
            additionalInfoList.add(addInfo);
            request.setAdditionalInformations(additionalInfoList);
            request.setCloakedAcctNo(prevData.getCloakedAccountNo());
            request.setCurrencyCode(prevData.getCurrencyCode());
            request.setDisplayAccountNumber(prevData.getDisplayAccountNumber());
            request.setRunningBalance(String.valueOf(prevData.getRunningBalance()));
            request.setTname("PAYMENT_ORDER");
            request.setTransactionAmount(String.valueOf(prevData.getTransactionAmount()));
            request.setTransactionDate(pdfDate);
            // Joins remarks1 and remarks4 with one space, e.g. remarks4 "INV 7" gives "OUTGOING
            // EXTERNAL TRANSFER INV 7"; a null remarks4 is appended as the text null by string
            // concatenation.
            request.setTransactionDescription(addInfo.getRemarks1() + " " + addInfo.getRemarks4());
            List<CMPDFDownloadRequest.TransactionDocumentList> docList = new ArrayList<>();
            CMPDFDownloadRequest.TransactionDocumentList document = new CMPDFDownloadRequest.TransactionDocumentList();
            document.setTransactionDocument("PAYMENT_ORDER");
            docList.add(document);
            request.setTransactionDocumentList(docList);
            request.setTransactionPostingDate(pdfDate);
            request.setTransactionReferenceId(summary.getMemo());
            request.setTransactionStatus("POSTED");
            request.setTransactionType("DB");
            request.setTransactionCode("5406");
        }
        return request;
    }

    public LiveEvent<String> getWarningMessage() {
        return this.warningMessage;
    }

    /**
     * Reloaded through PaymentUtils on every call rather than cached, so callers that call it
     * several times in one expression reload it each time. It returns null until pre-confirmation
     * data is set.
     */
    protected PaymentsRuleConfig getPaymentRuleConfig() {
        if (this.preConfirmationData != null) {
            return PaymentUtils.loadPaymentRuleConfig(this.preConfirmationData.getPaymentType(), this.preConfirmationData.isDomestic(), this.ruleConfig, this.gson);
        }
        return null;
    }

    public PaymentsRuleConfig getRuleConfig(int paymentType, boolean domestic) {
        return PaymentUtils.loadPaymentRuleConfig(paymentType, domestic, this.ruleConfig, this.gson);
    }

    public String getDefaultMessage(String key) {
        return PaymentConstants.DefaultStrings.DEFAULT_MESSAGE;
    }

    public ShareTransactionContentData getShareTransactionContent() {
        return this.shareTransactionContent;
    }

    public BillPayStatus getPaymentLimitState(boolean isReviewLimitExceeded, boolean isTimePaymentExceed, int selectedPaymentType) {
        return null;
    }

    public LiveEvent<String> getInfoMessage() {
        return this.infoMessage;
    }

    /**
     * Null when there is no profile or the profile has no welcome message.
     */
    public String getWelcomeMessage() {
        LoginResponse profile = getProfileData();
        if (profile == null || profile.getWelcomeMessage() == null) {
            return null;
        }
        return profile.getWelcomeMessage().getWelcomeText();
    }

    /**
     * Fills both image base paths in place from the static share rule data and returns the same
     * object; a null argument or missing rule data returns the argument unchanged.
     */
    public ShareTransactionContentData applyShareRules(ShareTransactionContentData shareTransactionContentData) {
        ShareTransactionRuleData shareRuleData;
        if (shareTransactionContentData != null && (shareRuleData = MiveDexUtils.getStaticRuleData(this.ruleConfig, this.gson)) != null) {
            shareTransactionContentData.setSliderImageBasePath(shareRuleData.getSliderImageBasePath());
            shareTransactionContentData.setVisualImageBasePath(shareRuleData.getVisualImageBasePath());
        }
        return shareTransactionContentData;
    }

    /**
     * This check and the three after it load the rule config for the given payment type and
     * domestic flag, and return false when none exists.
     */
    public boolean isPaymentEnabled(int paymentType, boolean domestic) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(paymentType, domestic, this.ruleConfig, this.gson);
        return config != null && config.isEnabled();
    }

    public boolean isTransferAllowed(int paymentType, boolean domestic) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(paymentType, domestic, this.ruleConfig, this.gson);
        return config != null && config.isTransferAllowed();
    }

    public boolean isScheduledAllowed(int paymentType, boolean domestic) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(paymentType, domestic, this.ruleConfig, this.gson);
        return config != null && config.isScheduledAllowed();
    }

    public boolean isRecurringAllowed(int paymentType, boolean domestic) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(paymentType, domestic, this.ruleConfig, this.gson);
        return config != null && config.isRecurringAllowed();
    }

    /**
     * A linear search with TextUtils.equals, so a null value matches a null entry. It returns
     * false when getAllowedValues gives null, which the base implementation always does.
     */
    public boolean isInAllowedList(String value) {
        List<String> allowedValues = getAllowedValues();
        if (allowedValues == null) {
            return false;
        }
        for (int i = 0; i < allowedValues.size(); i++) {
            if (TextUtils.equals(value, allowedValues.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sharing needs both the refresh display-order rule and an enabled confirm-summary section in
     * the current payment's rule config.
     */
    public boolean canShareTransaction() {
        return isRefreshDisplayOrderEnabled() && isTransactionShareEnabled();
    }

    public boolean isEnhancedErrorHandlingEnabled() {
        return this.ruleConfig != null && RuleUtils.isFeatureRuleEnable("isEnhanceErrorHandlingSupported", this.ruleConfig);
    }

    public boolean isShareSupported() {
        return MiveDexUtils.isEnhancedShareEnabled(this.ruleConfig);
    }

    /**
     * Delegates to the superclass check with payment type 5 and non-domestic fixed; only the rule
     * name varies.
     */
    public boolean isRuleEnabled2(String rule) {
        return isExternalToInternalTransfer(5, false, rule);
    }

    public boolean isFundTransferLimitEnabled() {
        return this.ruleConfig != null && RuleUtils.isFeatureRuleEnable("isFundTransferLimitHandlingEnabled", this.ruleConfig);
    }

    /**
     * Same fixed payment type 5 and non-domestic flag as isRuleEnabled2, but delegated to the
     * opposite-direction superclass check.
     */
    public boolean isLimitHandlingEnabled(String rule) {
        return isInternalToExternalTransfer(5, false, rule);
    }

    public boolean isTransactionLimitOverridden() {
        return RuleUtils.isFeatureRuleEnable("overrideTransactionLimit", this.ruleConfig);
    }

    public boolean isCardEligible(String rule) {
        return false;
    }

    public boolean isRuleActive(int paymentType, boolean domestic) {
        return MiveDexUtils.isPaymentSupported(paymentType, domestic, this.ruleConfig, this.gson);
    }

    /**
     * False until pre-confirmation data yields a rule config.
     */
    public boolean isPaymentRuleValid() {
        return getPaymentRuleConfig() != null && getPaymentRuleConfig().isValid();
    }

    /**
     * The return type is boxed, but the expression never yields null.
     */
    public Boolean isEnhancedRuleEnabled(int paymentType, boolean domestic) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(paymentType, domestic, this.ruleConfig, this.gson);
        return config != null && config.isEnhancedAllowed();
    }

    public void markCardsRefreshed() {
        this.cardsRefreshed.postValue(true);
    }

    public void markBillsRefreshed() {
        this.billsRefreshed.postValue(true);
    }

    /**
     * Returns the confirm-summary field ids in config order. It returns an empty list, never null,
     * when the config, its section or its field list is missing, or when that list's text form is
     * empty.
     */
    public List<String> getRuleCodes() {
        List<String> ruleCodes = new ArrayList<>();
        if (!(getPaymentRuleConfig() == null || getPaymentRuleConfig().getConfirmSummaryConfig() == null || getPaymentRuleConfig().getConfirmSummaryConfig().getFields() == null || TextUtils.isEmpty(getPaymentRuleConfig().getConfirmSummaryConfig().getFields().toString()))) {
            for (PaymentsRuleConfig.DisplayFieldId displayFieldId : getPaymentRuleConfig().getConfirmSummaryConfig().getFields()) {
                ruleCodes.add(displayFieldId.getId());
            }
        }
        return ruleCodes;
    }

    public void setLoading(boolean loading) {
        this.loading2 = loading;
    }

    /**
     * Does nothing when no download service has been set.
     */
    public void downloadPdf(PayBaseSummaryValueData summary) {
        if (this.paymentService != null) {
            CMPDFDownloadRequest request = buildPdfRequest(summary);
            // The PDF MFA flag is set to "Y" only when both superclass checks pass; otherwise it
            // is left as the request was built.
            if (isPaymentsFlowAllowed() && isTranPdfMfaEligible()) {
                request.setPdfMfaEligible("Y");
            }
            // The subscription joins the composite disposable. Loading goes true on subscribe and
            // back to false in doFinally after success, error or disposal. The work runs on the io
            // scheduler and both callbacks run on the ui scheduler.
            getCompositeDisposable().add(this.paymentService.downloadPdf(request)
                    .doOnSubscribe(disposable -> onRequestStarted(disposable))
                    .doFinally(() -> onRequestFinished())
                    .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui())
                    .subscribe(response -> onPdfResponse(response), throwable -> onPdfError(throwable)));
        }
    }

    protected void setPaymentService(PdfDownloadApi service) {
        this.paymentService = service;
    }

    /**
     * Public, so it can re-fetch after construction, but each call adds another subscription.
     * JSONException and CitiContentException thrown while starting the request are logged; errors
     * emitted later go to logShareRulesError.
     */
    public void loadShareRules() {
        try {
            getCompositeDisposable().add(contentProvider.getContent("payments", "SharePayment_710")
                    .subscribe(json -> onShareRulesLoaded(json), error -> logShareRulesError(error)));
        } catch (JSONException | CitiContentException e) {
            Logger2.error("getMiveDexStaticRuleData", e.toString());
        }
    }

    /**
     * Leaves the marker {"accountRefreshAPI":"true"} under refresh_session_data in the shared
     * store; if the put fails, the error is logged and the object is stored anyway.
     */
    public void refreshSessionData() {
        JSONObject refreshData = new JSONObject();
        try {
            refreshData.put("accountRefreshAPI", "true");
        } catch (JSONException e) {
            Logger2.error("Error when inserting json value");
        }
        this.dataStore.getStore().put("refresh_session_data", refreshData);
    }

    /**
     * Must be called before the per-payment checks; replacing the data switches which rule config
     * they load.
     */
    public void setPreConfirmationData(PaymentPreConfirmationData preConfirmationData2) {
        this.preConfirmationData = preConfirmationData2;
    }

    public LiveEvent<String> getStatusMessage() {
        return this.statusMessage;
    }

    public boolean isDomesticPaymentAllowed() {
        return getPaymentRuleConfig() != null && getPaymentRuleConfig().isDomesticAllowed();
    }

    public LiveEvent<PaymentDataState> getPaymentDataState() {
        return this.paymentDataState;
    }

    /**
     * Needs a valid rule config for the current payment and a non-empty id.
     */
    public boolean isPayeeSelectable(String payeeId) {
        return isPaymentRuleValid() && !TextUtils.isEmpty(payeeId);
    }

    public List<String> getAllowedValues() {
        return null;
    }

    /**
     * Posts only a non-empty status; null data or blank text posts nothing.
     */
    public void publishStatusMessage(PaymentPreConfirmationData prevConfirmation) {
        if (prevConfirmation != null && !TextUtils.isEmpty(prevConfirmation.getStatus())) {
            this.statusMessage.postValue(prevConfirmation.getStatus());
        }
    }

    public LiveEvent<ApplicationException> getApplicationError() {
        return this.applicationError;
    }

    /**
     * Same guard as publishStatusMessage: null data or a blank warning posts nothing.
     */
    public void publishWarningMessage(PaymentPreConfirmationData prevConfirmation) {
        if (prevConfirmation != null && !TextUtils.isEmpty(prevConfirmation.getWarning())) {
            this.warningMessage.postValue(prevConfirmation.getWarning());
        }
    }

    /**
     * Delegates to PaymentUtils.getMapValueOrDefault with the CRB_Fees_610 content page, the fee
     * amount as the key, this view model's content and the style.
     */
    public String getCrbFeeText(String style, String feeAmount) {
        return PaymentUtils.getMapValueOrDefault("CRB_Fees_610", feeAmount, this.content, style);
    }

    /**
     * Blank or null messages are dropped rather than posted.
     */
    public void publishInfoMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            this.infoMessage.postValue(message);
        }
    }

    /**
     * Returns a single space unless the summary carries pre-confirmation data for a domestic
     * payment of type 11 or 12; in that case buildFeeText produces the text.
     */
    public String getFeeText(PayBaseSummaryValueData summaryData, boolean isFeeDisplayedOnConfirm, String feeText, String transferDate) {
        PaymentPreConfirmationData prevConfirmationData;
        if (summaryData == null || summaryData.getPreConfirmation() == null || (prevConfirmationData = summaryData.getPreConfirmation()) == null || !prevConfirmationData.isDomestic() || (11 != prevConfirmationData.getPaymentType() && 12 != prevConfirmationData.getPaymentType())) {
            return " ";
        }
        return buildFeeText(prevConfirmationData, isFeeDisplayedOnConfirm, feeText, transferDate);
    }

    public LiveEvent<Boolean> getLoadingState() {
        return this.loadingState;
    }

    public LiveEvent<Boolean> getCardsRefreshed() {
        return this.cardsRefreshed;
    }

    public LiveEvent<Boolean> getBillsRefreshed() {
        return this.billsRefreshed;
    }

    public LiveEvent<CMPDFDownloadResponse> getPdfDownloadResponse() {
        return this.pdfDownloadResponse;
    }

    // Read by the payment summary screens (PayBaseSummaryFragment); subclasses post the events.
    private LiveEvent<String> tradingRate = new LiveEvent<>();
    private LiveEvent<String> pinNumber = new LiveEvent<>();
    private LiveEvent<String> billPaymentMode = new LiveEvent<>();
    private LiveEvent<Boolean> shareClicked = new LiveEvent<>();
    private LiveEvent<Boolean> showMoreEvent = new LiveEvent<>();
    /** Set from the FPS_DEFAULT_ERROR_DATA argument: the status texts then come from the error content. */
    private boolean defaultErrorData;

    public LiveEvent<String> getTradingRate() {
        return tradingRate;
    }

    public LiveEvent<String> getPinNumber() {
        return pinNumber;
    }

    public LiveEvent<String> getBillPaymentMode() {
        return billPaymentMode;
    }

    public LiveEvent<Boolean> getShareClicked() {
        return shareClicked;
    }

    public LiveEvent<Boolean> getShowMoreEvent() {
        return showMoreEvent;
    }

    public boolean isExtendedDetailsEnabled() {
        return RuleUtils.isFeatureRuleEnable("showExtendedSummaryDetails", this.ruleConfig);
    }

    public boolean isConversionInfoEnabled() {
        return RuleUtils.isFeatureRuleEnable("showConversionRateInfo", this.ruleConfig);
    }

    public boolean isBillNumberEnabled() {
        return RuleUtils.isFeatureRuleEnable("showBillNumberInSummary", this.ruleConfig);
    }

    public boolean isPendingInfoEnabled() {
        return RuleUtils.isFeatureRuleEnable("showPendingInfoInSummary", this.ruleConfig);
    }

    /**
     * False until pre-confirmation data yields a rule config with the debit-and-credit-only flag
     * set.
     */
    public boolean isAmountFieldsEnabled() {
        return getPaymentRuleConfig() != null && getPaymentRuleConfig().isShowDebitAndCreditAmountOnlyInConfirmScreen();
    }

    /**
     * Shown only for a non-empty rate, and only when the payment's rule config turns trading rates
     * on for the confirm screen.
     */
    public boolean isTradingRateShown(String rate) {
        return !TextUtils.isEmpty(rate) && getPaymentRuleConfig() != null && getPaymentRuleConfig().isShowTradingRateInConfirmScreen();
    }

    /**
     * Strictly positive: zero, negative values and NaN all give false.
     */
    public boolean isAmountAvailable(double amount) {
        return amount > 0;
    }

    /**
     * True only in the refresh flow, for stored pre-confirmation data that is not domestic.
     */
    public boolean isCrossBorder(boolean refreshFlow) {
        return refreshFlow && this.preConfirmationData != null && !this.preConfirmationData.isDomestic();
    }

    /**
     * The currency code is checked only for being non-empty; its value is not compared with the
     * charge-bearer config.
     */
    public boolean hasAlternateFee(String currencyCode) {
        return !TextUtils.isEmpty(currencyCode) && getPaymentRuleConfig() != null
                && getPaymentRuleConfig().getChargeBearerConfigForWorldlink() != null;
    }

    /**
     * Returns ENHANCED when the enhanced share rule is on, else DEFAULT.
     */
    public String getShareTemplateType() {
        return isShareSupported() ? "ENHANCED" : "DEFAULT";
    }

    /**
     * This check and the three after it use getRuleConfig and return false when no config exists
     * for the type and flag.
     */
    public boolean isSuccessWithoutReference(int paymentType, boolean domestic) {
        PaymentsRuleConfig config = getRuleConfig(paymentType, domestic);
        return config != null && config.isTransactionReferenceNotAvailable();
    }

    public boolean isRefreshSubnameEnabled(int paymentType, boolean domestic) {
        PaymentsRuleConfig config = getRuleConfig(paymentType, domestic);
        return config != null && config.isShowBeneNameInConfirm();
    }

    public boolean isAddressEnabled(int paymentType, boolean domestic) {
        PaymentsRuleConfig config = getRuleConfig(paymentType, domestic);
        return config != null && config.isDisplayPayeeAddressInReviewConfirm();
    }

    public boolean isHtmlAddressEnabled(int paymentType, boolean domestic) {
        PaymentsRuleConfig config = getRuleConfig(paymentType, domestic);
        return config != null && config.isDisplayAddressDetailsInToField();
    }

    /** Pending statuses count as a success for the transaction types the rule "pendingAsSuccessTransactionTypes" lists (comma-separated). */
    public boolean isPendingShownAsSuccess(String transactionType, boolean isNewPayee) {
        // A null rule config or a missing rule leaves types null, which makes the result false.
        String types = this.ruleConfig != null ? this.ruleConfig.getStringRule("pendingAsSuccessTransactionTypes") : null;
        // Splits on commas without trimming, so rule "A,B" matches "B" but "A, B" does not; an
        // empty transactionType gives false.
        return !TextUtils.isEmpty(transactionType) && types != null && java.util.Arrays.asList(types.split(",")).contains(transactionType);
    }

    public boolean isSaveDefaultAccountEnabled(String saveDefaultStatus) {
        return !TextUtils.isEmpty(saveDefaultStatus);
    }

    /**
     * Marks the payee list for reload in the shared store; the key must match, character for
     * character, the one the reader looks up.
     */
    public void refreshPayees() {
        this.dataStore.getStore().put("referesh_payee_list", Boolean.TRUE);
    }

    /**
     * Changes which map and page getStatusContent reads on its next call.
     */
    public void setDefaultErrorData(boolean defaultErrorData) {
        this.defaultErrorData = defaultErrorData;
    }

    /**
     * The failure, pending, declined and restricted texts of the summary, from the result content
     * ("Error_100" with the default error data).
     */
    public PaymentStatusContent getStatusContent(boolean isNewPayee, boolean isSavePayee, int paymentType) {
        // The default-error flag picks both the map (error content or normal content) and the page
        // key.
        Map<String, ? extends Map<String, String>> source = defaultErrorData ? this.errorContent : this.content;
        String page = defaultErrorData ? "Error_100" : "PaymentStatus_700";
        PaymentStatusContent.StatusText pending = statusText(source, page, "Pending");
        // Pending also carries three description texts: review, server unavailable and timeout.
        pending.setPendingDescriptions(statusValue(source, page, "Msg_Pending_Review"),
                statusValue(source, page, "Msg_Pending_ServerUnavailable"), statusValue(source, page, "Msg_Pending_Timeout"));
        // The FailureNewPayee keys are used only when the payee is both new and being saved; then,
        // for example, the failure title is read from Title_FailureNewPayee.
        return new PaymentStatusContent(statusText(source, page, isNewPayee && isSavePayee ? "FailureNewPayee" : "Failure"),
                pending, statusText(source, page, "Declined"), statusText(source, page, "Restricted"));
    }

    /**
     * Builds seven keys from the status; e.g. Declined gives Title_Declined, Msg_Declined,
     * Txt_Declined_Contact, Txt_Declined_Phone and Lnk_Declined_1 through Lnk_Declined_3.
     */
    private PaymentStatusContent.StatusText statusText(Map<String, ? extends Map<String, String>> source, String page, String status) {
        return new PaymentStatusContent.StatusText(statusValue(source, page, "Title_" + status), statusValue(source, page, "Msg_" + status),
                statusValue(source, page, "Txt_" + status + "_Contact"), statusValue(source, page, "Txt_" + status + "_Phone"),
                statusValue(source, page, "Lnk_" + status + "_1"), statusValue(source, page, "Lnk_" + status + "_2"),
                statusValue(source, page, "Lnk_" + status + "_3"));
    }

    /**
     * A missing page or key yields DEFAULT_VALUE instead of null; source itself must not be null.
     */
    private static String statusValue(Map<String, ? extends Map<String, String>> source, String page, String key) {
        Map<String, String> pageContent = source.get(page);
        return pageContent != null && pageContent.get(key) != null ? pageContent.get(key) : PaymentConstants.DefaultStrings.DEFAULT_VALUE;
    }

    public boolean showsMaskedCard() {
        return RuleUtils.isFeatureRuleEnable("showsMaskedCard", ruleConfig);
    }

    /**
     * The parameters are not read; the answer depends only on the feature rule.
     */
    public boolean isStatusTitleEnabled(int transferType, boolean isProxyTransfer) {
        return RuleUtils.isFeatureRuleEnable("isStatusTitleEnabled", ruleConfig);
    }

    /**
     * True when the payment's rule config lists the currency among its instant-transfer countries.
     */
    public boolean isInstantTransferCurrency(String currencyCode) {
        // Uses the current payment's config, which is null until pre-confirmation data is set.
        PaymentsRuleConfig config = getPaymentRuleConfig();
        if (config == null || config.getInstantSupportedCountryCurrencyList() == null) {
            return false;
        }
        // Scans the map's values, skipping null entries, and stops at the first currency match; a
        // null currencyCode matches an entry whose code is null.
        for (PaymentsRuleConfig.InstantCurrencyInfo info : config.getInstantSupportedCountryCurrencyList().values()) {
            if (info != null && TextUtils.equals(info.getCurrencyCode(), currencyCode)) {
                return true;
            }
        }
        return false;
    }
}
