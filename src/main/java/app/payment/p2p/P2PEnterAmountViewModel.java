/*
 * Backs the person-to-person enter-amount screen: it loads the payments content bundle into
 * contentMap, publishes the screen's labels, and sends the preprocess requests that return an FX
 * quote or eligibility result. Each of the four submit methods fills a request body from its
 * arguments and from rule flags (the payments-refresh flags, resolvePaymentType,
 * isConfigG1Enabled), calls one TransferService method, then posts the response data to fxResponse
 * or an ApplicationException to the inherited error event. All four share disposable3, so starting
 * any submit disposes the one still in flight and only the latest response reaches fxResponse.
 * Label getters read contentMap and fall back to defaults until loadPaymentContent has merged the
 * content. The remaining predicates classify destination accounts and payment rule configs for the
 * caller.
 */
package app.payment.p2p;

import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import constants.PaymentConstants;
import app.payment.qr.PaymentUtils;
import paymentapi.TransferService;
import rules.RulesManager;
import io.reactivex.rxjava3.functions.Consumer;

import common.LiveEvent;
import common.SchedulerProvider;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;
import com.renvetro.mobile.payment.transfer.p2p.data.request.DepositTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PFxResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2pTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.PayeeTransferRequest;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class P2PEnterAmountViewModel extends PayBaseEnterAmountViewModel {

    /**
     * The same TransferService the constructor hands to the superclass, kept here so the submit
     * methods can call its preprocess endpoints directly.
     */
    private TransferService repository;
    /**
     * Single outlet shared by all four submit methods; an observer cannot tell which request
     * produced a value, only that it is the latest one not cancelled through disposable3.
     */
    public LiveEvent<P2PFxResponse> fxResponse = new LiveEvent<>();

    /**
     * Subscription of the most recent submit call of any kind; each submit removes it from the
     * composite before replacing it, which keeps at most one preprocess request alive.
     */
    private Disposable disposable3;

    public P2PEnterAmountViewModel(StorageSession storage, ContentApi contentService,
                                   TransferService payService, Gson gson, RulesManager rulesHelper, IxteNexManager ixteNexManager) {
        super(storage, contentService, gson, rulesHelper, ixteNexManager, payService);
        this.repository = payService;
    }

    // Payment type sent with external domestic requests, or null when none applies
    private String resolvePaymentType(int transType) {
        String transferType = null;
        if (isPaymentsFlowAllowed()) {
            if (isPromptEnabled(transType)) {
                // Example: with the payments flow allowed and prompt enabled for the type, 104
                // gives "EXTERNAL_DOMESTIC_ATMB" and 12 gives "EXTERNAL_DOMESTIC"; any other type,
                // or either flag off, leaves null so callers skip setPaymentType.
                if (transType == 104) {
                    transferType = "EXTERNAL_DOMESTIC_ATMB";

                } else if (transType == 12) {
                    transferType = "EXTERNAL_DOMESTIC";
                }
            }
        }
        return transferType;
    }

    /**
     * Only ApplicationException reaches the error event; any other throwable ends the subscription
     * with nothing posted, so the screen keeps its previous state.
     */
    private void handleFxPreprocessError(Throwable e) throws Throwable{
        if(e instanceof  ApplicationException) {
            ApplicationException applicationException = (ApplicationException) e;
            error.setValue(applicationException);
        }
    }

    @Override
    public String getFallbackValue(String key){
        // Looks the key up under the "P2P_200" section returned by getErrorKey, with the primary
        // default string when content is absent or lacks the key.
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), key, contentMap, PaymentConstants.DefaultStrings.PRIMARY);
    }

    @Override
    public boolean isFieldEnabled(int paymentType, boolean isBene, String lowLimitError){
        // True only for payment type 12 when the lowLimitError code is exactly
        // "transactionAmountExceedsMaximum" and both rule checks pass; isBene is forwarded as the
        // adhoc flag of the rule lookup, and any other type or error code gives false.
        return paymentType == 12 && isSavePayeeWithoutTransferEnabled() && isAdhocTransferEnabled(paymentType, isBene) &&
                ("transactionAmountExceedsMaximum".equals(lowLimitError));
    }

    @Override
    public void loadPaymentContent(){
        // Fetches the "payments" content on the io scheduler and builds the view data on the main
        // thread; getContent's checked JSONException or CitiContentException is printed and
        // nothing is published.
        try {
            contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject response) {
                            try {
                                if (response != null) {
                                    // The response may wrap the bundle in a "content" object or be
                                    // the bundle itself; both shapes are flattened into the same
                                    // nested map.
                                    JSONObject content = response.has("content") ? response.getJSONObject("content") : response;
                                    // putAll merges rather than replaces, so keys from an earlier
                                    // load survive unless the new bundle overrides them.
                                    contentMap.putAll(CommonBaseViewModel.toNestedMap(content));
                                    if (contentMap != null) {
                                        // Every label below is read from contentMap by section
                                        // ("P2P_200" or "P2P_210") and key, so a missing key
                                        // yields the default string instead of failing the whole
                                        // build.
                                        PayBaseEnterAmountViewData p2PEnterAmountViewData = new PayBaseEnterAmountViewData();
                                        p2PEnterAmountViewData.setRefreshViewData(p2PEnterAmountViewData.new PayBaseEnterAmountRefreshViewData());
                                        p2PEnterAmountViewData.setFromAccountLabel(PaymentUtils.getMapValueOrDefault("P2P_200", "Lbl_Pnt_FromAccount", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setAvailableBalanceLabel(PaymentUtils.getMapValueOrDefault("P2P_210", "Lbl_P2P210_AvlBal", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setInsufficientFundsError(PaymentUtils.getMapValueOrDefault("P2P_200", "Err_PayNow_insufficient_funds", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setAmountReceiveLabel(PaymentUtils.getMapValueOrDefault("P2P_200", "Lbl_P2P200_AmtReceive", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setAmountSendLabel(PaymentUtils.getMapValueOrDefault("P2P_200", "Lbl_P2P200_AmtSend", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setTransferFromLabel(PaymentUtils.getMapValueOrDefault("P2P_210", "Lbl_Pnt_TransferFrom", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setCancelLabel(PaymentUtils.getMapValueOrDefault("P2P_210", "Lbl_P2P210_Cancel", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setFromMaskedSymbol(PaymentUtils.getMapValueOrDefault("P2P_200", "Txt_P2P200_From_MaskedSymbol", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setMinAmountError(PaymentUtils.getMapValueOrDefault("P2P_200", "Err_P2P200_minAmtValidation", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setMaxAmountError(PaymentUtils.getMapValueOrDefault("P2P_200", "Err_P2P200_maxAmtValidation", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setTapToRetryLabel(PaymentUtils.getMapValueOrDefault("P2P_200", "Lbl_Tap_To_Retry", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setNPSSDisclaimer1(PaymentUtils.getMapValueOrDefault("P2P_200", "Txt_P2P_NPSSDisclaimer1", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setNPSSDisclaimer2(PaymentUtils.getMapValueOrDefault("P2P_200", "Txt_P2P_NPSSDisclaimer2", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setParticipantBankSignedOff(PaymentUtils.getMapValueOrDefault("P2P_200", "Txt_P2P200_ParticipantBankSignedOff", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setParticipantBankSignedOffDescription(PaymentUtils.getMapValueOrDefault("P2P_200", "Txt_P2P200_ParticipantBankSignedOffDescription", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setParticipantBankSignedOffProceed(PaymentUtils.getMapValueOrDefault("P2P_200", "Button_P2P200_Proceed", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setCancelButtonLabel(PaymentUtils.getMapValueOrDefault("P2P_200", "Button_P2P200_Cancel", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setAvailableCreditLabel(PaymentUtils.getMapValueOrDefault("P2P_210", "Lbl_Available_Credit", contentMap, PaymentConstants.DefaultStrings.PRIMARY));

                                        PayBaseEnterAmountViewData.AccessibilityContents accessibilityViewData = new PayBaseEnterAmountViewData.AccessibilityContents();
                                        accessibilityViewData.setSelectionIsText(PaymentUtils.getMapValueOrDefault("P2P_210", "A11y_P2P_210_Is", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        accessibilityViewData.setSelectionButtonText(PaymentUtils.getMapValueOrDefault("P2P_210", "A11y_P2P_210_Button", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        accessibilityViewData.setSelectionAccountNumberEndsWithText(PaymentUtils.getMapValueOrDefault("P2P_210", "A11y_P2P_210_Account_Number_Ends_With", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        accessibilityViewData.setIsText(PaymentUtils.getMapValueOrDefault("P2P_200", "A11y_P2P200_Is", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        accessibilityViewData.setButtonText(PaymentUtils.getMapValueOrDefault("P2P_200", "A11y_P2P200_Button", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        accessibilityViewData.setBackText(PaymentUtils.getMapValueOrDefault("P2P_200", "A11y_P2P200_Back", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        accessibilityViewData.setNextArrowText(PaymentUtils.getMapValueOrDefault("P2P_200", "A11y_P2P200_NextArrow", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        accessibilityViewData.setErrorText(PaymentUtils.getMapValueOrDefault("P2P_200", "A11y_P2P200_Error", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        accessibilityViewData.setAccountNumberFormatText(PaymentUtils.getMapValueOrDefault("P2P_200", "A11y_P2P200_Account_Number_Format", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        // This lookup and a few below fall back to the secondary
                                        // default string instead of the primary one.
                                        accessibilityViewData.setExchangeRateArrowText(PaymentUtils.getMapValueOrDefault("P2P_200", "A11y_p2p200_ExchangeRateArrow", contentMap, PaymentConstants.DefaultStrings.SECONDARY));
                                        p2PEnterAmountViewData.setAccessibilityContents(accessibilityViewData);
                                        p2PEnterAmountViewData.setImportantNoticeHeader(PaymentUtils.getMapValueOrDefault("P2P_200", "Txt_P2P200_ImportantNoticeHdr", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setImportantNoticeDesc(PaymentUtils.getMapValueOrDefault("P2P_200", "Txt_P2P200_ImportantNoticeTxt", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setTransLimitDisclaimer(PaymentUtils.getMapValueOrDefault("P2P_200", "Txt_P2P200_TransLimitDisclaimer", contentMap, PaymentConstants.DefaultStrings.SECONDARY));
                                        p2PEnterAmountViewData.setErrorNPPOverLimit(PaymentUtils.getMapValueOrDefault("P2P_200", "Err_P2P200_NPPOverLimit", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setAmountText(PaymentUtils.getMapValueOrDefault("P2P_200", "Txt_P2P200_Amt", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setMakeTransferHdr(PaymentUtils.getMapValueOrDefault("P2P_200", "Hdr_P2P200_MakeTransfer", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setTimerTextA(PaymentUtils.getMapValueOrDefault("P2P_200", "Txt_P2P200_TimerA", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setTimerTextB(PaymentUtils.getMapValueOrDefault("P2P_200", "Txt_P2P200_TimerB", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setInsufficientAmountErrorB(PaymentUtils.getMapValueOrDefault("P2P_200", "Err_P2P200_insAmtValidationB", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setDisclaimer(PaymentUtils.getMapValueOrDefault("P2P_200", "Txt_P2P200_Disclaimer", contentMap, PaymentConstants.DefaultStrings.SECONDARY));
                                        p2PEnterAmountViewData.getCreditCardSourceData().setTitle(PaymentUtils.getMapValueOrDefault("P2P_210", "Lbl_P2P210_CCasSOF", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.getCreditCardSourceData().setDescription(PaymentUtils.getMapValueOrDefault("P2P_210", "Lbl_P2P210_CCasSOF_DescA", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.getCreditCardSourceData().setNoThanksButton(PaymentUtils.getMapValueOrDefault("P2P_210", "Btn_P2P210_Nothanks", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.getCreditCardSourceData().setProceedButton(PaymentUtils.getMapValueOrDefault("P2P_210", "Btn_P2P210_Proceed", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.getCreditCardSourceData().setLink(PaymentUtils.getMapValueOrDefault("P2P_210", "Lbl_P2P210_CCasSOF_link", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setRefreshAmountCheckForExternalDomesticFAST(PaymentUtils.getMapValueOrDefault("P2P_200", "amountCheckForExternalDomesticFAST", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setCCMaxAmountHeader(PaymentUtils.getMapValueOrDefault("P2P_200", "Hdr_P2P200_AmtExceedMax", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setCCMaxAmountDesc(PaymentUtils.getMapValueOrDefault("P2P_200", "Txt_P2P200_AmtExceedMax", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setCCMaxAmountGoBackText(PaymentUtils.getMapValueOrDefault("P2P_200", "Button_P2P200_GoBack", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                        p2PEnterAmountViewData.setP2PAdhocTransferLimitDisclaimer(PaymentUtils.getMapValueOrDefault("P2P_200", "Txt_P2P200_AdhocTransferLimit", contentMap, PaymentConstants.DefaultStrings.PRIMARY));

                                        // Posting happens only after every label is set, so
                                        // observers never see a partially filled view data object.
                                        amountViewData.setValue(p2PEnterAmountViewData);
                                        // Disposing after the first usable response means later
                                        // emissions from the content stream are ignored; a null
                                        // response skips this and leaves the observer subscribed
                                        // until completion or error.
                                        dispose();
                                    }
                                }
                            } catch (JSONException e) {
                                // A parsing failure here is only printed; amountViewData keeps its
                                // previous value and the screen shows whatever labels it already
                                // had.
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Content errors are dropped silently, so the labels resolve to
                            // defaults through later contentMap lookups.
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /** The transfer type's payment rule asks for the configured currency code to be sent. */
    private boolean isConfigG1Enabled(int transType) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(transType, true, rulesManager, gson);
        return config != null && config.isDisplayConfiguredCurrencyCode();
    }

    public boolean hasPayeeAccounts(InternalPayeeDomesticPayeeAccountDetailsResponse payeeData) {
        // True only when the same-currency third-party flag is on and the payee's internal
        // domestic details carry at least one currency code; each step is null-checked, so partial
        // responses give false rather than throwing.
        return isSameCurrencyThirdPartyTransferEnabled() && payeeData != null && payeeData.getPayeeDetailsResponse() != null &&
                payeeData.getPayeeDetailsResponse().getInternalDomesticPayee() != null && payeeData.getPayeeDetailsResponse().getInternalDomesticPayee().getCurrencyCodeList() != null
                && payeeData.getPayeeDetailsResponse().getInternalDomesticPayee().getCurrencyCodeList().size() > 0;
    }


    public void submitInternalPreprocess(String url, String sessionToken, String payeeAccountId, String transferAmount, String amount, boolean isTransferSource, String payeeAccountNumber, boolean ruEligible, String currencyLabel) {
        // Internal domestic preprocess for an existing payee; the response is the FX quote posted
        // to fxResponse.
        DepositTransferRequest requestBody = new DepositTransferRequest(url, sessionToken, "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internalDomesticTransfers/preprocess");
        requestBody.setSourceAccountId(transferAmount);
        requestBody.setTransactionAmount(amount);
        // The flag picks whose currency the amount is expressed in: true means the source account
        // currency, false the destination's.
        requestBody.setTransferCurrencyIndicator(isTransferSource ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        requestBody.setPayeeId(payeeAccountId);
        requestBody.setPaymentScheduleType("IMMEDIATE");
        requestBody.setChargeBearer(payeeAccountNumber);

        // The payee currency is added only when the same-currency third-party feature is on and a
        // label was supplied; an empty label leaves the field unset.
        if (isSameCurrencyThirdPartyTransferEnabled() && !TextUtils.isEmpty(currencyLabel)) {
            requestBody.setDepositPayeeCurrencyCode(currencyLabel);
        }

        // CompositeDisposable.remove also disposes the removed subscription, so an earlier request
        // of any submit type is cancelled before this one starts.
        if (disposable3 != null) {
            getCompositeDisposable().remove(disposable3);
        }

        // Response data, not the wrapper, is posted; failures go through handleFxPreprocessError.
        disposable3 = repository.fetchFxQuote(requestBody)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new Consumer<ApiResponseWrapperAlt<P2PFxResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<P2PFxResponse> response) throws Exception {
                        fxResponse.setValue(response.getResponseData());
                    }
                }, throwable -> handleFxPreprocessError(throwable));
        // Registering with the composite lets the view model dispose the request with its other
        // subscriptions.
        getCompositeDisposable().add(disposable3);
    }

    public void submitExternalAdhocTransfer(boolean isSourceSelected, String url, String sessionToken, String payeeAccountId, String amount, String accountNumber, String transferAmount, String payeeAccountNumber, String payeeBankName, String payeeBankCode, String payeeBankCountryName, String paymentMethod, String payeeId, int transType, String currencyLabel) {
        // External domestic preprocess that also creates the payee, answered by the
        // eligibility-status call.
        P2pTransferRequest requestBody = new P2pTransferRequest(url, sessionToken, "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/externalDomesticTransfers/preprocess/adhocWithPayeeCreation");

        // Payment type is set only for the types resolvePaymentType recognises; otherwise the
        // field is omitted.
        String transferType = resolvePaymentType(transType);
        if (!TextUtils.isEmpty(transferType)) {
            requestBody.setPaymentType(transferType);
        }
        // Here payeeAccountId fills the source account id and transferAmount fills the payee name,
        // as the setters below show.
        requestBody.setSourceAccountId(payeeAccountId);
        requestBody.setTransactionAmount(amount);
        requestBody.setTransferCurrencyIndicator(isSourceSelected ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        requestBody.setPaymentScheduleType("IMMEDIATE");
        requestBody.setChargeBearer(payeeAccountNumber);


        P2pTransferRequest.PayeeAccountDetails payeeAccountDetails = new P2pTransferRequest.PayeeAccountDetails();
        payeeAccountDetails.setPayeeAccountNumber(accountNumber);
        payeeAccountDetails.setPayeeName(transferAmount);
        payeeAccountDetails.setAnticipatoryPayeeId(payeeId);

        P2pTransferRequest.PayeeAccountDetails.PayeeBankDetails payeeBankDetails = new P2pTransferRequest.PayeeAccountDetails.PayeeBankDetails();
        // P2PEnterAmountFragment passes the bank code, the bank name, then the payee nickname.
        payeeBankDetails.setBankCode(payeeBankName);
        payeeBankDetails.setBankCountryName(payeeBankCountryName);
        payeeBankDetails.setPayeeBankName(payeeBankCode);
        payeeAccountDetails.setBankDetails(payeeBankDetails);

        requestBody.setPayeeAccountDetails(payeeAccountDetails);


        // With payments refresh off, any payment method is sent, even empty; with it on, only
        // "FAST_NPSS" is sent and every other value is dropped.
        if (!PaymentUtils.isPaymentsRefreshEnabled(rulesManager, gson)) {
            requestBody.setPaymentMethod(paymentMethod);
        } else if (!TextUtils.isEmpty(paymentMethod) && paymentMethod.equals("FAST_NPSS")) {

            requestBody.setPaymentMethod(paymentMethod);
        }

        // The priority is always "OTHERS" here when the refresh flag is on; the caller cannot
        // choose it in this flow.
        if (isRuPaymentRefreshEnabled()) {
            requestBody.setPaymentPriority("OTHERS");
        }

        // The transaction currency is sent only when the transfer type's rule asks for it.
        if (isConfigG1Enabled(transType)) {
            requestBody.setTransactionCurrencyCode(currencyLabel);
        }

        if (disposable3 != null) {
            getCompositeDisposable().remove(disposable3);
        }

        // Same cancellation and posting pattern as the other submits, with the error handler
        // inlined.
        disposable3 = repository.fetchEligibilityStatus(requestBody)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new Consumer<ApiResponseWrapperAlt<P2PFxResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<P2PFxResponse> response) throws Exception {
                        fxResponse.setValue(response.getResponseData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApplicationException) {
                            ApplicationException exception = (ApplicationException) throwable;
                            error.setValue(exception);
                        }
                    }
                });

        getCompositeDisposable().add(disposable3);
    }

    public void submitInternalAdhocTransfer(boolean isTransferSource, String sessionToken, String url, String payeeAccountId, String amount, String accountNumber, String transferAmount, String payeeAccountNumber, String payeeBankName, String payeeBankCode, String payeeBankCountryName, String payeeId, String currencyLabel, int transType) {
        // Internal domestic preprocess that also creates the payee; the session token comes before
        // the url in this constructor, unlike the other request types.
        PayeeTransferRequest requestBody = new PayeeTransferRequest(sessionToken, url, "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internalDomesticTransfers/preprocess/adhocWithPayeeCreation");
        requestBody.setSourceAccountId(payeeAccountId);
        requestBody.setTransactionAmount(amount);
        // Same source-or-destination currency choice as the other submits: true selects the source
        // account currency.
        requestBody.setTransferCurrencyIndicator(isTransferSource ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        requestBody.setPaymentScheduleType("IMMEDIATE");
        requestBody.setChargeBearer(payeeAccountNumber);


        PayeeTransferRequest.PayeeAccountDetails payeeAccountDetails = new PayeeTransferRequest.PayeeAccountDetails();
        payeeAccountDetails.setPayeeAccountNumber(accountNumber);
        payeeAccountDetails.setPayeeName(transferAmount);
        payeeAccountDetails.setAnticipatoryPayeeId(payeeId);

        PayeeTransferRequest.PayeeAccountDetails.PayeeBankDetails payeeBankDetails = new PayeeTransferRequest.PayeeAccountDetails.PayeeBankDetails();
        // P2PEnterAmountFragment passes the bank name, the payee nickname, then the bank code.
        payeeBankDetails.setBankCode(payeeBankCountryName);
        payeeBankDetails.setBankCountryName(payeeBankCode);
        payeeBankDetails.setPayeeBankName(payeeBankName);
        payeeAccountDetails.setBankDetails(payeeBankDetails);

        requestBody.setPayeeAccountDetails(payeeAccountDetails);

        // Unlike the external adhoc flow, no payment type, method or priority is set here; only
        // the rule-gated currency code is added.
        if (isConfigG1Enabled(transType)) {
            requestBody.setTransactionCurrencyCode(currencyLabel);
        }

        if (disposable3 != null) {
            getCompositeDisposable().remove(disposable3);
        }

        // Cancels any earlier submit first, then posts the FX rate for the new payee to
        // fxResponse.
        disposable3 = repository.fetchFxRateForPayee(requestBody)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new Consumer<ApiResponseWrapperAlt<P2PFxResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<P2PFxResponse> response) throws Exception {
                        fxResponse.setValue(response.getResponseData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApplicationException) {
                            ApplicationException exception = (ApplicationException) throwable;
                            error.setValue(exception);
                        }
                    }
                });

        getCompositeDisposable().add(disposable3);
    }


    public void submitExternalPreprocess(String url, String sessionToken, String destinationAccountId, String sourceAccountId, String amount, boolean isDestinationAccountSelected, String payeeRefId, String payeeBankCodeVal, String paymentMethodVal, boolean destinationAccountId2, int mTranfserTypeId, boolean isEligibleForFax, String paymentPriority) {
        // External domestic preprocess for an existing payee, answered by the template FX-rate
        // call.
        DepositTransferRequest requestBody = new DepositTransferRequest(url, sessionToken, "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/externalDomesticTransfers/preprocess");
        // The source id goes to a different request field depending on the flag
        if (destinationAccountId2) {
            requestBody.setSourceCardId(sourceAccountId);
        } else {
            requestBody.setSourceAccountId(sourceAccountId);
        }
        // mTranfserTypeId goes through the same mapping as the adhoc external flow, so only types
        // 104 and 12 can add a payment type.
        String transferType = resolvePaymentType(mTranfserTypeId);
        if (!TextUtils.isEmpty(transferType)) {
            requestBody.setPaymentType(transferType);
        }
        requestBody.setTransactionAmount(amount);
        // Despite the parameter name, true selects the source account currency, as in the other
        // submits.
        requestBody.setTransferCurrencyIndicator(isDestinationAccountSelected ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        requestBody.setPayeeId(destinationAccountId);
        requestBody.setChargeBearer(payeeRefId);
        requestBody.setRemarks("test");

        // When refresh is on, the schedule is IMMEDIATE and only a "FAST_NPSS" method is
        // forwarded.
        if (PaymentUtils.isPaymentsRefreshEnabled(rulesManager, gson)) {
            requestBody.setPaymentScheduleType("IMMEDIATE");

            if (!TextUtils.isEmpty(paymentMethodVal) && paymentMethodVal.equals("FAST_NPSS")) {

                requestBody.setPaymentMethod(paymentMethodVal);
            }
        }

        // The refresh flag is read a second time; when it is off, the method is sent unfiltered,
        // purpose "OTHER" is added, and no schedule type is set.
        if (!PaymentUtils.isPaymentsRefreshEnabled(rulesManager, gson)) {
            requestBody.setPaymentMethod(paymentMethodVal);
            requestBody.setTransferPurpose("OTHER");
        }

        // An empty paymentPriority falls back to "OTHERS"; a supplied one is passed through
        // unchanged.
        if (isRuPaymentRefreshEnabled()) {
            requestBody.setPaymentPriority(TextUtils.isEmpty(paymentPriority) ? "OTHERS" : paymentPriority);
        }

        if (disposable3 != null) {
            getCompositeDisposable().remove(disposable3);
        }

        // Failures go through handleTransferPreprocessError, which only forwards
        // ApplicationException.
        disposable3 = repository.fetchFxRateForTemplate(requestBody)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new Consumer<ApiResponseWrapperAlt<P2PFxResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<P2PFxResponse> response) throws Exception {
                        fxResponse.setValue(response.getResponseData());
                    }
                }, throwable -> handleTransferPreprocessError(throwable));

        getCompositeDisposable().add(disposable3);
    }

    /**
     * Same filtering as handleFxPreprocessError: only ApplicationException is posted to error.
     */
    private void handleTransferPreprocessError(Throwable throwable) throws Throwable{
        if (throwable instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) throwable;
            error.setValue(exception);
        }
    }

    public String getSavePayeeExitLabel() {
        // Both save-payee labels come from the "P2P_200" section through getFallbackValue.
        return getFallbackValue("Btn_P2P200_SavePayeeExit");
    }

    public String getSavePayeeCancelLabel() {
        return getFallbackValue("Btn_P2P200_SavePayeeCancel");
    }

    @Override
    public String getEmptyLabel(){
        // Label for the remaining FAST limit, read from the same section as other errors.
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Txt_P2P200_RemainingFASTTransferLimit", contentMap, PaymentConstants.DefaultStrings.PRIMARY);
    }

    public String getLimitExceededContent() {
        return getFallbackValue("Txt_P2P200_LimitExcdContent");
    }

    public String getLimitExceededHeader() {
        return getFallbackValue("Hdr_P2P200_LimitExcd");
    }

    public boolean isNpssTransferAllowed(PayEnterAmountDestinationAccountData destinationAccountResponseData) {
        // True when the transfer mode is REALTIME, ALL or BATCH and either the realtime
        // eligibility flag or the participant status flag is "N". Example: mode "ALL", realtime
        // "Y", participant "N" gives true; mode "ALL" with both "Y" gives false.
        return destinationAccountResponseData != null && !TextUtils.isEmpty(destinationAccountResponseData.getTransferMode()) && (destinationAccountResponseData.getTransferMode().equals("REALTIME") || destinationAccountResponseData.getTransferMode().equals("ALL") || destinationAccountResponseData.getTransferMode().equals("BATCH")) && ((!TextUtils.isEmpty(destinationAccountResponseData.getRealtimeEligibilityFlag()) && destinationAccountResponseData.getRealtimeEligibilityFlag().equals("N")) || (!TextUtils.isEmpty(destinationAccountResponseData.getParticipantStatusFlag()) && destinationAccountResponseData.getParticipantStatusFlag().equals("N")));
    }

    @Override
    public PaymentAccountSelectionViewData getAccountSelection() {
        // Builds a fresh object on each call from the "P2P_210" section, so labels reflect
        // whatever content has loaded so far.
        PaymentAccountSelectionViewData viewData = new PaymentAccountSelectionViewData();
        viewData.setCreditLineLabel(PaymentUtils.getMapValueOrDefault("P2P_210", "Lbl_P2P210_CreditLine", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
        viewData.setAccountsLabel(PaymentUtils.getMapValueOrDefault("P2P_210", "Lbl_P2P210_Accounts", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
        viewData.setCardsLabel(PaymentUtils.getMapValueOrDefault("P2P_210", "Lbl_P2P210_Cards", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
        viewData.setDraweeAccountsHeader(PaymentUtils.getMapValueOrDefault("P2P_210", "Lbl_P2P210_DraweeAccountsHeader", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
        viewData.setMelmeVelLabel(PaymentUtils.getMapValueOrDefault("P2P_210", "Txt_P2P_MelmeVel", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
        return viewData;
    }

    public String getTransferTypeForCode(int transferType) {
        // Only 11 maps to internal; every other code, including 12 and 104, maps to external.
        return transferType == 11 ? "INTERNAL_DOMESTIC" : "EXTERNAL_DOMESTIC";
    }

    public boolean supportsRealtimeTransfer(PayEnterAmountDestinationAccountData destinationAccountResponseData) {
        // Null data, an empty mode or any mode outside REALTIME, ALL and BATCH gives false.
        return destinationAccountResponseData != null && !TextUtils.isEmpty(destinationAccountResponseData.getTransferMode()) && (destinationAccountResponseData.getTransferMode().equals("REALTIME") || destinationAccountResponseData.getTransferMode().equals("ALL") || destinationAccountResponseData.getTransferMode().equals("BATCH"));
    }

    public boolean isFastTransferAllowed(PayEnterAmountDestinationAccountData destinationAccountResponseData, double amount) {
        // The mode check runs first, so the later getters never see null data; both flags must be
        // "Y" and isExceedingLimit must reject the amount against the limit from
        // getConfigDoubleValue.
        return supportsRealtimeTransfer(destinationAccountResponseData) && !TextUtils.isEmpty(destinationAccountResponseData.getRealtimeEligibilityFlag()) && destinationAccountResponseData.getRealtimeEligibilityFlag().equals("Y") && !TextUtils.isEmpty(destinationAccountResponseData.getParticipantStatusFlag()) && destinationAccountResponseData.getParticipantStatusFlag().equals("Y") && !isExceedingLimit(amount, getConfigDoubleValue(destinationAccountResponseData.getLimitConfigKey(), destinationAccountResponseData.getLimitConfigGroup()));
    }

    public double getConfigDoubleValue(String limitConfigKey, String limitConfigGroup) {
        // The limit is the rule value under the destination's config group (module) and key; missing reads as 0.0.
        Object value = rulesManager.getRuleValue(limitConfigGroup, limitConfigKey);
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    public boolean isAdhocTransferEnabled(int transType, boolean isAdhocTransfer) {
        PaymentsRuleConfig paymentsRuleConfig = PaymentUtils.loadPaymentRuleConfig(transType, isAdhocTransfer, rulesManager, gson);
        // A missing rule config gives false rather than throwing.
        return paymentsRuleConfig != null && paymentsRuleConfig.isAdhocTransferEnabled();
    }

    public boolean isPayeeCreationEnabled(int transType, boolean isPayeeReg) {
        PaymentsRuleConfig paymentsRuleConfig = PaymentUtils.loadPaymentRuleConfig(transType, isPayeeReg, rulesManager, gson);
        // Same lookup as isAdhocTransferEnabled; the boolean is forwarded to the rule loader as
        // given, and a missing config gives false.
        return paymentsRuleConfig != null && paymentsRuleConfig.isPayeeCreationEnabled();
    }

    // Puts the payee's own currency first and sorts the remaining ones
    public List<String> getSortedPayeeAccounts(InternalPayeeDomesticPayeeAccountDetailsResponse.InternalDomesticPayee p2pPayeeDetailsData) {
        // Starts empty, so null details, a missing payee currency or an empty list give an empty
        // list.
        List<String> payeeAccounts = new ArrayList<>();
        if (p2pPayeeDetailsData != null && !TextUtils.isEmpty(p2pPayeeDetailsData.getCurrencyCode()) && p2pPayeeDetailsData.getCurrencyCodeList() != null && !p2pPayeeDetailsData.getCurrencyCodeList().isEmpty()) {
            payeeAccounts = p2pPayeeDetailsData.getCurrencyCodeList();
            if (payeeAccounts != null && !payeeAccounts.isEmpty()) {
                // The list from getCurrencyCodeList is reordered and returned directly. Example:
                // payee "USD" with [EUR, SGD, USD, AUD] becomes [USD, SGD, EUR, AUD] after the
                // swap, then [USD, AUD, EUR, SGD] after the sort.
                if (payeeAccounts.contains(p2pPayeeDetailsData.getCurrencyCode())) {
                    int selectedAccountPosition = payeeAccounts.indexOf(p2pPayeeDetailsData.getCurrencyCode());
                    Collections.swap(payeeAccounts, selectedAccountPosition, 0);
                }
                // Without a match the first element stays put and only the rest is sorted: [EUR,
                // SGD, AUD] becomes [EUR, AUD, SGD].
                if (payeeAccounts.size() > 1) {
                    Collections.sort(payeeAccounts.subList(1, payeeAccounts.size()));
                }
            }
        }
        return payeeAccounts;
    }

    @Override
    public String getBlankText(){
        // Label for the remaining general transfer limit, from the "P2P_200" section.
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Txt_P2P200_RemainingTransferLimit", contentMap, PaymentConstants.DefaultStrings.PRIMARY);
    }

    @Override
    public String getErrorKey() {
        // Section name used by getFallbackValue and the other label getters in this class.
        return "P2P_200";
    }

    @Override
    public String getDefaultDescription(){
        // Edit-limit description read from the same "P2P_200" section.
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Txt_P2P200_EditLimit", contentMap, PaymentConstants.DefaultStrings.PRIMARY);
    }

}
