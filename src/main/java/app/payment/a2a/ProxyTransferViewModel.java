/*
 * Drives a proxy transfer through a preprocess call and a confirmation call, both made through
 * FPSManager, and supplies the texts for the enter-amount, review and cancel screens.
 * preprocessTransfer builds a PROXY_QR_P2M request. Its result or ApplicationException goes to the
 * primary or secondary events according to isPrimary, so two preprocess calls can be told apart.
 * submitTransfer wraps a control flow id in a request and passes it to confirmTransfer, which
 * shows a loader, sets the in-progress flag and reports through the confirmation events. Texts
 * come from the "A2A_200", "A2A_210" and "A2A_600" sections of the inherited contentMap, which
 * loadPaymentContent fills before publishing the review and enter-amount label bundles.
 */
package app.payment.a2a;

import androidx.databinding.ObservableMap;
import app.bridge.StorageSession;

import core.ApiConfig;

import app.content.ContentApi;

import app.logging2.Logger2;

import constants.PaymentConstants;

import app.payment.qr.PaymentUtils;

import app.payment.api2.PayNowApi;

import rules.RulesManager;

import common.LiveEvent;
import common.SchedulerProvider;

import app.transfer.request2.ControlFlowRequest;
import app.transfer.request2.PayeeTransferRequest;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersConfirmationResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.renvetro.mobile.payment.scanpay.fps.data.manager.FPSManager;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import paynow.viewmodel.PayNow200ViewModel;
import paynow.viewmodel.PayNowPaymentViewModel;

public class ProxyTransferViewModel extends PayNowPaymentViewModel {

    /**
     * Held only to be returned by getTransferManager; no method shown here calls it.
     */
    private final PayNow200ViewModel transferManager;
    /**
     * Performs both the preprocess call and the confirmation call.
     */
    private final FPSManager fpsManager;

    public ProxyTransferViewModel(PayNow200ViewModel a2aTransferManager,
                                  StorageSession storageSession,
                                  Gson gson,
                                  RulesManager rulesManager,
                                  ContentApi contentApi,
                                  ApiConfig apiConfig,
                                  PayNowApi payNowApi,
                                  FPSManager fpsManager) {
        super(storageSession, gson, rulesManager, contentApi, apiConfig, payNowApi);
        transferManager = a2aTransferManager;
        this.fpsManager = fpsManager;
    }


    /**
     * Lookups in the "A2A_200" section, falling back to DEFAULT_TEXT.
     */
    private String lookupA2a200Text(final String key) {
        return PaymentUtils.getMapValueOrDefault(
                "A2A_200",
                key, contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT
        );
    }


    public String getFromMaskedSymbolText() {
        return lookupA2a200Text("Txt_A2A_200_From_MaskedSymbol");
    }

    private String getWebToAppCancelContent() {
        return lookupA2a600Text("Txt_W2A_600_CancelTransacContent");
    }


    /**
     * Lookups in the "A2A_600" section, which supplies most of the texts in this class.
     */
    private String lookupA2a600Text(final String key) {
        return PaymentUtils.getMapValueOrDefault("A2A_600",
                key, contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT
        );
    }

    public PayNow200ViewModel getTransferManager() {
        return transferManager;
    }

    public String getMobileNumberTypeText() {
        return lookupA2a600Text("Lbl_A2A_600_ProxyType_MobileNumber");
    }

    /**
     * Maps a proxy type to its display label. Any other value yields DEFAULT_TEXT, and a null
     * proxyType throws NullPointerException because it is switched on.
     */
    public String getProxyTypeText(String proxyType) {
        switch (proxyType) {
            case "MOBILE":
                return getMobileNumberTypeText();
            case "FPS_IDENTIFIER":
                return getFpsIdentifierText();
            case "EMAIL":
                return getEmailTypeText();
            default:
                return PaymentConstants.DefaultStrings.DEFAULT_TEXT;
        }
    }

    public String getTransacCancelText() {
        return lookupA2a600Text("Btn_A2A_600_TransacCancel");
    }

    public String getExchangeRateAttentionText() {
        return lookupA2a600Text("Txt_A2A_600_AttentionNewExchangeRate");
    }

    public String getExchangeRateRefreshedText() {
        return lookupA2a600Text("Txt_A2A_600_FXRateRefreshed");
    }

    public String getExchangeRateOkText() {
        return lookupA2a600Text("Lbl_A2A_600_ExchangeRateOk");
    }

    private String getAppToAppCancelContent() {
        return lookupA2a600Text("Txt_A2A_600_CancelTransacContent");
    }

    public String getCancelContentByType(String transferType) {

        // A single space is the result for a null, empty or unrecognised type; matching is exact
        // and case-sensitive.
        String transferTypeText = " ";

        if (!TextUtils.isEmpty(transferType)) {
            if (transferType.equals("APP_TO_APP")) {
                transferTypeText = getAppToAppCancelContent();
            } else if (transferType.equals("WEB_TO_APP")) {
                transferTypeText = getWebToAppCancelContent();
            }
        }
        return transferTypeText;
    }

    /**
     * The null checks run first, so a missing response or priority gives false without consulting
     * the rule. Otherwise the rule "isPriorityPaymentEnabled" must be on and the priority must
     * equal "PRIORITY_TWO_FAST" or "CHATS" exactly.
     */
    public boolean isPriorityTransfer(AccountProxyTransfersPreprocessResponse response) {
        return response != null
                && response.getPaymentPriority() != null
                && isPriorityPaymentEnabled()
                && (TextUtils.equals(response.getPaymentPriority(), "PRIORITY_TWO_FAST") ||
                TextUtils.equals(response.getPaymentPriority(), "CHATS"));
    }

    /**
     * Builds a preprocess request for A2A transfer
     */
    private PayeeTransferRequest buildPreprocessRequest(
            final AccountData userAccount,
            final PayEnterAmountDestinationAccountData tpBankAccount,
            final double amount,
            final String transactionCurrencyCode,
            final String transferType) {

        // Operation names and endpoint path are fixed; only the fields set below vary per call.
        PayeeTransferRequest request = new PayeeTransferRequest("qrpayment", "accountProxyTransfersPreprocess",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess");
        request.setSourceAccountId(userAccount.getAccountId());
        request.setProxyPaymentType("PROXY_QR_P2M");
        // The amount is sent as String.valueOf(double). For example, 250.5 becomes "250.5", 100
        // becomes "100.0", and 10000000 becomes "1.0E7".
        request.setTransactionAmount(String.valueOf(amount));
        // The currency code comes from the destination account, while the caller's
        // transactionCurrencyCode goes into the transfer currency indicator on the next line.
        request.setTransactionCurrencyCode(tpBankAccount.getCurrencyCode());
        request.setTransferCurrencyIndicator(transactionCurrencyCode);
        request.setProxyAccountId(tpBankAccount.getProxyAccountId());
        request.setProxyAccountIdType(tpBankAccount.getProxyAccountIdType());
        request.setMerchantType(tpBankAccount.getMerchantType());
        request.setChargeBearer("SHARED");
        // getTransferTypeCode returns its argument unchanged, so the caller's transfer type string
        // is sent as is.
        request.setTransferType(getTransferTypeCode(transferType));
        // Falls back from bill reference to reference number to an empty string; see
        // getBillReferenceNumber.
        request.setBillReferenceNumber(getBillReferenceNumber(tpBankAccount));
        request.setBankCode(tpBankAccount.getBankCode());


        return request;
    }

    /**
     * Sends the confirmation for a given control flow id; the loader and in-progress handling
     * happen in confirmTransfer.
     */
    public void submitTransfer(String controlFlowId) {
        ControlFlowRequest submitRequest = new ControlFlowRequest(
                "qrpayment",
                "accountProxyTransfersWithTransmit",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers"
        );
        submitRequest.setControlFlowId(controlFlowId);
        confirmTransfer(submitRequest);
    }

    /**
     * Calls the preprocess API for a PROXY_QR_P2M payment
     */
    public void preprocessTransfer(
            final AccountData fromAccount,
            final PayEnterAmountDestinationAccountData toAccount,
            final double amount,
            final String transactionCurrencyCode,
            final boolean isPrimary,
            String transferType) {

        // The request is built eagerly, before subscription. isLoading is set on subscribe and
        // cleared in doFinally, after either a result or an error. The call runs on the io
        // scheduler and its result is handled on the main thread.
        Disposable b = fpsManager.reviewConfirmPreProcess(
                        buildPreprocessRequest(fromAccount, toAccount, amount, transactionCurrencyCode, transferType)
                )
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doFinally(() -> hideLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> handlePreprocessResult(isPrimary, response),
                        error -> handlePreprocessError(isPrimary, error));

        // Kept in the composite disposable so the subscription can be disposed along with the
        // others held there.
        getCompositeDisposable().add(b);
    }

    /**
     * Confirms the payment transfer
     */
    public void confirmTransfer(final ControlFlowRequest controlFlowRequest) {
        // Set before the call starts; it is cleared on a successful result and again in
        // handleConfirmationComplete.
        setTransactionInProgress(true);
        // The "loaderConfig" rule switches to the full-screen loader only when its string parses
        // as true ("true" in any case). Null or any other value keeps the inline loading flag
        // instead.
        if (shouldShowFullScreenLoader(getLoaderConfig())) {
            fullScreenLoaderVisible.setValue(true);
            setIsLoading(false);
        } else {
            setIsLoading(true);
        }

        // Result, error and completion are handed to FPSManager as three separate callbacks
        // instead of being subscribed here.
        fpsManager.confirmAccountProxyTransfer(
                controlFlowRequest,
                response -> handleConfirmationResult(response),
                error -> handleConfirmationError(error),
                () -> handleConfirmationComplete()
        );
    }

    /* ===== LiveData / getters for UI ===== */

    private final LiveEvent<PayBaseEnterAmountViewData> enterAmountLive = new LiveEvent<>();
    /**
     * Set true by confirmTransfer when the full-screen loader is chosen, and back to false in
     * handleConfirmationComplete.
     */
    private final LiveEvent<Boolean> fullScreenLoaderVisible = new LiveEvent<>();
    private final LiveEvent<Boolean> transferSucceeded = new LiveEvent<>();
    private final LiveEvent<Boolean> transferCompleted = new LiveEvent<>();
    private final LiveEvent<AccountDetails2> reviewConfirmData = new LiveEvent<>();
    /**
     * Written by confirmTransfer and by the confirmation handlers.
     */
    private boolean transactionInProgress;

    private void setTransactionInProgress(boolean transactionInProgress) {
        this.transactionInProgress = transactionInProgress;
    }

    /**
     * Null when no rule configuration is loaded, which shouldShowFullScreenLoader reads as false.
     */
    private String getLoaderConfig() {
        return ruleConfig != null ? ruleConfig.getStringRule("loaderConfig") : null;
    }

    /**
     * Boolean.parseBoolean returns false for null, so a missing rule means the inline loader.
     */
    private boolean shouldShowFullScreenLoader(String loaderConfig) {
        return Boolean.parseBoolean(loaderConfig);
    }

    private boolean isPriorityPaymentEnabled() {
        // False when no rule configuration is loaded, which makes isPriorityTransfer false too.
        return ruleConfig != null && ruleConfig.isRuleEnabled("isPriorityPaymentEnabled");
    }

    /** Whether any payee may use the destination currency as the preferred source (feature rule). */
    public boolean isPayeeSupported() {
        // Like the other rule checks here, this yields false while ruleConfig is null.
        return ruleConfig != null && ruleConfig.isRuleEnabled("isPayeeSupported");
    }

    private String getTransferTypeCode(String transferType) {
        return transferType;
    }

    public LiveEvent<AccountProxyTransfersPreprocessResponse> getPreprocessResponseLive() {
        return preprocessLive;
    }

    /**
     * Primary preprocess results; receives null when a response comes back without success data.
     */
    private final LiveEvent<AccountProxyTransfersPreprocessResponse> preprocessLive = new LiveEvent<>();
    /**
     * The secondary counterpart of preprocessLive, chosen when preprocessTransfer is called with
     * isPrimary false.
     */
    private final LiveEvent<AccountProxyTransfersPreprocessResponse> secondaryPreprocessLive = new LiveEvent<>();

    public LiveEvent<AccountProxyTransfersPreprocessResponse> getSecondaryPreprocessLive() {
        return secondaryPreprocessLive;
    }

    public LiveEvent<ApplicationException> getPrimaryErrorLive() {
        return primaryErrorLive;
    }

    public LiveEvent<ApplicationException> getSecondaryErrorLive() {
        return secondaryErrorLive;
    }

    /**
     * Preprocess errors are split the same way as results, by the isPrimary flag passed to
     * preprocessTransfer.
     */
    private final LiveEvent<ApplicationException> primaryErrorLive = new LiveEvent<>();
    private final LiveEvent<ApplicationException> secondaryErrorLive = new LiveEvent<>();

    /**
     * Receives the confirmation data on success and null for an unsuccessful or incomplete
     * response.
     */
    private final LiveEvent<AccountProxyTransfersConfirmationResponse> confirmationLive = new LiveEvent<>();

    public LiveEvent<AccountProxyTransfersConfirmationResponse> getConfirmationLive() {
        return confirmationLive;
    }

    public LiveEvent<ApplicationException> getConfirmationErrorLive() {
        return confirmationErrorLive;
    }

    /**
     * Receives only ApplicationException errors from the confirmation call.
     */
    private final LiveEvent<ApplicationException> confirmationErrorLive = new LiveEvent<>();

    public LiveEvent<PayBaseEnterAmountViewData> getEnterAmountLive() {
        return enterAmountLive;
    }

    /**
     * Enter amount texts
     */
    public String getDisplayDateText() {
        // Uses the bare key "Display_Date", without the section prefix the other "A2A_600" keys
        // carry.
        return lookupA2a600Text("Display_Date");
    }

    public String getAvailableBalanceText() {
        return lookupA2a600Text("Lbl_A2A_600_AvailableBal");
    }

    public String getInsufficientFundsText() {
        return lookupA2a600Text("Txt_A2A_600_ErrInsufficientFunds");
    }

    public String getInsufficientTitleText() {
        return lookupA2a600Text("Txt_A2A_600_ErrInsufficientTitle");
    }

    public String getTransacCancelLabel() {
        return lookupA2a600Text("Btn_A2A_600_TransacCancel");
    }

    public String getTransacConfirmText() {
        return lookupA2a600Text("Btn_A2A_600_TransacConfirm");
    }

    public String getCancelTransacHeader() {
        return lookupA2a600Text("Txt_A2A_600_CancelTransacHdr");
    }


    /**
     * eCNY disclaimer texts
     */
    public String getEcnyDisclaimerText() {
        return lookupA2a600Text("Txt_A2A_600_eCNYWalletDisclaimer");
    }

    public String getEcnyDisclaimerClickable() {
        return lookupA2a600Text("Txt_A2A_600_eCNYWalletDisclaimerClickable");
    }

    public String getEcnyDisclaimerPdfLink() {
        return lookupA2a600Text("Link_A2A_600_eCNYWalletDisclaimerPDF");
    }

    public String getEcnyDisclaimerUrl() {
        return lookupA2a600Text("Txt_A2A_600_eCNYWalletDisclaimerURL");
    }

    public String getEcnyDisclaimerLink() {
        return lookupA2a600Text("Txt_A2A_600_eCNYDisclaimerLink");
    }

    public String getCancelButtonText() {
        return lookupA2a600Text("Btn_A2A_600_Cancel");
    }

    public String getProceedButtonText() {
        return lookupA2a600Text("Btn_A2A_600_Proceed");
    }

    /**
     * Unavailable state texts
     */
    public String getUnavailableTitle() {
        return lookupA2a600Text("Lbl_A2AUnavailable_Title");
    }

    public String getUnavailableCountText() {
        return lookupA2a600Text("Txt_A2AUnavailable_C2_Cnt");
    }

    public String getUnavailableContactText() {
        return lookupA2a600Text("Txt_A2AUnavailable_C2_Contact");
    }

    public String getNoThanksText() {
        return lookupA2a600Text("Btn_A2A600_NoThanks");
    }

    /**
     * Uses key "Btn_A2A600_Proceed", distinct from "Btn_A2A_600_Proceed" used by
     * getProceedButtonText.
     */
    public String getProceedText() {
        return lookupA2a600Text("Btn_A2A600_Proceed");
    }

    public String getMerchantNameVerifyText() {
        return lookupA2a600Text("Txt_A2A_600_MerchantNameVerify");
    }

    /** The review page's terms and conditions text (as PayNow's Lbl_PayNow_TermsAndConditions). */
    public String getTncText() {
        return lookupA2a600Text("Lbl_A2A_600_TermsAndConditions");
    }

    public String getEmailTypeText() {
        return lookupA2a600Text("Lbl_A2A_600_ProxyType_EmailAdd");
    }

    public String getFpsIdentifierText() {
        return lookupA2a600Text("Lbl_A2A_600_ProxyType_FPSIdentifier");
    }

    /* ===== Helper methods ===== */
    private void showLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoading() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Data is posted only when the wrapper, its data and its status are all non-null and the
     * status reports success. Every other case posts null to the same event, so observers must
     * treat null as failure. Results go through postValue, unlike the other handlers, which use
     * setValue.
     */
    private void handlePreprocessResult(boolean isPrimary, ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse> response) throws Throwable {
        try {
            if (response != null && response.getResponseData() != null && response.getResponse() != null && response.getResponse().isSuccess()) {
                AccountProxyTransfersPreprocessResponse result = response.getResponseData();
                if (isPrimary) {
                    preprocessLive.postValue(result);
                } else {
                    secondaryPreprocessLive.postValue(result);
                }
            } else {
                if (isPrimary) {
                    preprocessLive.postValue(null);
                } else {
                    secondaryPreprocessLive.postValue(null);
                }
            }
        } catch (Exception e) {
            // Only failures inside this handler are logged; the call's own errors go to
            // handlePreprocessError instead.
            Logger2.error(e.getClass().getName(), e.getMessage());
        }
    }

    private void handlePreprocessError(boolean isPrimary, Throwable error) throws Throwable {
        // Only ApplicationException errors are forwarded; any other throwable type publishes
        // nothing to either error event.
        if (error instanceof ApplicationException) {
            ApplicationException ex = (ApplicationException) error;
            if (isPrimary) {
                primaryErrorLive.setValue(ex);
            } else {
                secondaryErrorLive.setValue(ex);
            }
        }
    }

    /**
     * A response counts as success when status and data are both non-null and the status reports
     * success. It then clears the
     * in-progress flag, sets transferSucceeded and publishes the data, in that order. Otherwise
     * null is published and the in-progress flag is left for handleConfirmationComplete to clear.
     */
    private void handleConfirmationResult(ApiResponseWrapperAlt<AccountProxyTransfersConfirmationResponse> response) throws Throwable {
        if (response != null && response.getResponse() != null && response.getResponseData() != null
                && response.getResponse().isSuccess()) {
            setTransactionInProgress(false);
            transferSucceeded.setValue(true);
            confirmationLive.setValue(response.getResponseData());
        } else {
            confirmationLive.setValue(null);
        }
    }

    private void handleConfirmationError(Throwable error) throws Throwable {
        // As with preprocess errors, only ApplicationException reaches confirmationErrorLive, and
        // other throwable types publish nothing.
        if (error instanceof ApplicationException) {
            ApplicationException ex = (ApplicationException) error;
            confirmationErrorLive.setValue(ex);
        }

    }

    private void handleConfirmationComplete() throws Throwable {
        // Clears both loader kinds and the in-progress flag, whichever loader confirmTransfer
        // chose.
        transferCompleted.setValue(true);
        setTransactionInProgress(false);
        setIsLoading(false);
        fullScreenLoaderVisible.setValue(false);
    }


    /**
     * Lookups in the "A2A_210" section, used for the account-selection and enter-amount texts.
     */
    private String lookupA2a210Text(String key) {
        return PaymentUtils.getMapValueOrDefault(
                "A2A_210",
                key, contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT
        );
    }

    private String getBillReferenceNumber(PayEnterAmountDestinationAccountData toAccount) {
        // A null account or empty references give "". For example, billReference "" and
        // referenceNumber "R7" gives "R7", while billReference "B1" wins over any reference
        // number.
        return toAccount != null ?
                (!TextUtils.isEmpty(toAccount.getBillReference()) ?
                        toAccount.getBillReference() :
                        (!TextUtils.isEmpty(toAccount.getReferenceNumber()) ?
                                toAccount.getReferenceNumber() : ""
                        )
                ) : "";
    }

    /**
     * Only the wallet title is filled here; other fields of the selection data are left unset.
     */
    public PaymentAccountSelectionViewData createPaymentAccountSelection() {

        PaymentAccountSelectionViewData paymentAccountSelectionViewData = new PaymentAccountSelectionViewData();

        paymentAccountSelectionViewData.setWalletTitle(lookupA2a210Text("Lbl_A2A_210_CitiMelmeVel"));

        return paymentAccountSelectionViewData;
    }

    @Override
    public void loadPaymentContent() {

        try {
            // No schedulers are applied here, so the callbacks run on whatever thread the content
            // observable emits on.
            contentProvider.getContent("payments").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    // jsonObject is not null-checked; a null emission throws inside this try and
                    // is only logged.
                    try {
                        ObservableMap<String, ObservableMap<String, String>> content = CommonBaseViewModel.toNestedMap(jsonObject.
                                has("content") ?
                                jsonObject.getJSONObject("content") : jsonObject);

                        // Must run before the lookups below, which read the merged sections from
                        // contentMap.
                        contentMap.putAll(content);
                        AccountDetails2 accountDetails = new AccountDetails2();
                        accountDetails.setReviewConfirmTitle(lookupA2a600Text("Lbl_A2A_600_ReviewConfirm"));
                        accountDetails.setToLabel(lookupA2a600Text("Txt_A2A_600_To"));
                        accountDetails.setFromAccountLabel(lookupA2a600Text("Lbl_A2A_600_From_Account"));
                        accountDetails.setPayButtonText(lookupA2a600Text("Btn_A2A_600_Pay"));
                        accountDetails.setBillNumberLabel(lookupA2a600Text("Lbl_A2A_600_BillNumber"));
                        accountDetails.setDebitAmountLabel(lookupA2a600Text("Lbl_A2A_600_DebitAmount"));
                        accountDetails.setLoaderText1(lookupA2a600Text("Txt_A2A600_FullScreenLoaderText1"));
                        accountDetails.setLoaderText2(lookupA2a600Text("Txt_A2A600_FullScreenLoaderText2"));


                        PayBaseEnterAmountViewData payBaseEnterAmountViewData = new PayBaseEnterAmountViewData();
                        payBaseEnterAmountViewData.setFromAccountLabel(lookupA2a200Text("Lbl_A2A_200_FromAccount"));
                        payBaseEnterAmountViewData.setInsufficientFundMessage(lookupA2a200Text("Err_Msg_insufficientFund"));
                        payBaseEnterAmountViewData.setAmountReceiveLabel(lookupA2a200Text("Lbl_A2A_200_AmtReceive"));
                        payBaseEnterAmountViewData.setAmountSendLabel(lookupA2a200Text("Lbl_A2A_200_AmtSend"));
                        // Same "A2A_200" masked-symbol key that getFromMaskedSymbolText exposes
                        // publicly.
                        payBaseEnterAmountViewData.setFromMaskedSymbol(getFromMaskedSymbolText());
                        payBaseEnterAmountViewData.setMinAmountValidationMessage(lookupA2a200Text("Err_A2A_200_minAmtValidation"));
                        payBaseEnterAmountViewData.setAvailableBalanceLabel(lookupA2a210Text("Lbl_A2A_210_AvblBal"));
                        payBaseEnterAmountViewData.setTransferFromLabel(lookupA2a210Text("Lbl_A2A_210_TransferFrom"));
                        payBaseEnterAmountViewData.setCancelLabel(lookupA2a210Text("Lbl_A2A_210_Cancel"));

                        AccountDetails2.AccessibilityLabels accLabels = new AccountDetails2.AccessibilityLabels();
                        accLabels.setBack(lookupA2a600Text("A11y_A2A_600_Back"));
                        accLabels.setButton(lookupA2a600Text("A11y_A2A_600_Button"));
                        accLabels.setChange(lookupA2a600Text("A11y_A2A_600_Change"));
                        accLabels.setClose(lookupA2a600Text("A11y_A2A_600_Close"));
                        // Reuses the visible review title key as its accessibility text.
                        accLabels.setReviewConfirm(lookupA2a600Text("Lbl_A2A_600_ReviewConfirm"));
                        accLabels.setAccountNumberEndsWith(lookupA2a600Text("A11y_A2A_600_Account_Number_Ends_With"));
                        accLabels.setExchangeRateArrow(lookupA2a600Text("A11y_A2A_600_ExchangeRateArrow"));
                        accLabels.setPageTitlePrefix(lookupA2a600Text("A11y_A2A_600_PageTitlePrefix"));
                        accLabels.setWarning(lookupA2a600Text("A11y_A2A_600_Warning"));

                        accountDetails.setAccessibilityLabels(accLabels);


                        PayBaseEnterAmountViewData.AccessibilityContents accessibilityContents = new PayBaseEnterAmountViewData.
                                AccessibilityContents();
                        accessibilityContents.setIs(lookupA2a210Text("A11y_A2A_210_Is"));
                        accessibilityContents.setButton(lookupA2a210Text("A11y_A2A_210_Button"));
                        accessibilityContents.setAccountNumberEndsWith(lookupA2a210Text("A11y_A2A_210_Account_Number_Ends_With"));

                        payBaseEnterAmountViewData.setAccessibilityContents(accessibilityContents);

                        // Both bundles are published only if every lookup above succeeded; a
                        // failure anywhere publishes neither.
                        reviewConfirmData.setValue(accountDetails);
                        enterAmountLive.setValue(payBaseEnterAmountViewData);

                    } catch (Exception e) {
                        Logger2.error(e.getClass().getName(), e.getMessage());
                    }
                    // Disposing after the first emission means a later emission of the same stream
                    // is not handled.
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            // Catches only the checked exceptions raised when the content request is created.
            Logger2.error(e.getClass().getName(), e.getMessage());
        }
    }
}
