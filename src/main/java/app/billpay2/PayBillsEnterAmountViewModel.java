/*
 * Backs the bill-payment enter-amount screen. It fetches merchant details for an account and sends
 * one of two preprocess requests, one for a saved biller and one for an ad hoc payment, each
 * returning an FX quote that is posted to fxResponse. It builds pre-confirmation data from the
 * chosen accounts and quote, and loads the screen's labels from the "payments" content into the
 * inherited content map. Network calls subscribe on the io scheduler and deliver on the main
 * thread. The two preprocess flows share fxDisposable, and each request field also marks its flow
 * as in flight until a result or error clears it.
 */
package app.billpay2;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import common.SchedulerProvider;

import common.LiveEvent;

import app.content.ContentApi;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PayeeBillPaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PayeeBillReferenceRequest;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.observers.DisposableObserver;

import paybills.api.BillPaymentService;

import io.reactivex.rxjava3.functions.Consumer;

import ixtenex.IxteNexManager;

import rules.RulesManager;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import paymentapi.TransferService;

import app.logging2.Logger2;

import constants.PaymentConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies the bill-pay service, the PayBills_200 and PayBills_210 content sections and the
 * bill-pay feature rules to the shared enter-amount base view model.
 */
public class PayBillsEnterAmountViewModel extends PayBaseEnterAmountViewModel {

    /**
     * Receives the quote from whichever preprocess flow finished last. Both flows post here, so
     * the event alone does not say which request produced it, and the value is null when the
     * response carries no data.
     */
    public LiveEvent<FxResponse> fxResponse = new LiveEvent<>();
    /**
     * Kept in this class rather than the base, because only the merchant-detail and quote calls
     * below use it.
     */
    private BillPaymentService paymentService;
    /**
     * Non-null only while a biller preprocess call is pending. It is cleared on success, on error,
     * or when an ad hoc preprocess cancels this call.
     */
    private PayeeBillReferenceRequest billPaymentRequest;
    /**
     * Mirrors billPaymentRequest for the ad hoc flow. It is cleared on its own result or error, or
     * when a biller preprocess cancels its call.
     */
    private PayeeBillPaymentRequest adhocPaymentRequest;
    /**
     * Holds the subscription of the latest preprocess call of either kind. It is never reset to
     * null, so after the first call every later call takes the cancel-previous branch.
     */
    private Disposable fxDisposable;
    /**
     * Exposed through getMerchantDetail. A null value tells observers the lookup failed or
     * returned no data.
     */
    private LiveEvent<MerchantDetailResponse> merchantDetailResponse = new LiveEvent<>();

    public PayBillsEnterAmountViewModel(StorageSession storageSession, ContentApi contentApi, BillPaymentService paymentService, Gson gson,
                                        RulesManager rulesManager, IxteNexManager migrationManager, TransferService transferService) {
        super(storageSession, contentApi, gson, rulesManager, migrationManager, transferService);
        this.paymentService = paymentService;
    }

    /**
     * The Disposable parameter only lets this method serve as the doOnSubscribe callback; it is
     * ignored.
     */
    private void showLoading(Disposable d) {
        setIsLoading(true);
    }

    private void hideLoading() {
        setIsLoading(false);
    }

    /**
     * A null wrapper and a wrapper with null data are both posted as null, the same value the
     * error path posts, so observers handle a single "no details" case.
     */
    private void onMerchantDetailResponse(ApiResponseWrapperAlt<MerchantDetailResponse> response) {
        if (response != null && response.getResponseData() != null) {
            merchantDetailResponse.setValue(response.getResponseData());
        } else {
            merchantDetailResponse.setValue(null);
        }
    }

    private void onMerchantDetailError(Throwable throwable) {
        merchantDetailResponse.setValue(null);
    }

    /**
     * Clearing the request lets preprocessBillPayment send again after a failure. Only an
     * ApplicationException reaches the inherited error event; any other throwable ends the call
     * with nothing posted.
     */
    private void onBillPreprocessError(Throwable throwable) {
        billPaymentRequest = null;
        if (throwable instanceof ApplicationException) {
            final ApplicationException exception = (ApplicationException) throwable;
            error.setValue(exception);
        }
    }

    /**
     * Same handling as onBillPreprocessError, but it releases the ad hoc in-flight marker.
     */
    private void onAdhocPreprocessError(Throwable throwable) {
        adhocPaymentRequest = null;
        if (throwable instanceof ApplicationException) {
            final ApplicationException exception = (ApplicationException) throwable;
            error.setValue(exception);
        }
    }

    /**
     * Loading turns on when the call is subscribed and off when the stream terminates, whether by
     * success or error. The result or null goes to merchantDetailResponse, and the subscription is
     * tracked by the composite disposable.
     */
    public void fetchMerchantDetails(String accountNumber) {
        Disposable disposable = paymentService.fetchMerchantDetail(accountNumber,
                "getMerchantDetailsForBillPayment", "payments").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).doOnSubscribe(this::showLoading).doOnTerminate(this::hideLoading).subscribe(this::onMerchantDetailResponse, this::onMerchantDetailError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * Synchronized so that two callers cannot both see a null billPaymentRequest and send two
     * requests. The result callbacks run later on the main thread, outside this lock.
     */
    public synchronized void preprocessBillPayment(String productCode, String subProductCode, String billerId, String sourceAccountId,
                                                   String txnAmount, boolean sourceCurrency, String referenceNum) {
        // A request that is still in flight is not sent again
        if (billPaymentRequest == null) {
            billPaymentRequest = new PayeeBillReferenceRequest(productCode, subProductCode, "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/preprocess");
            billPaymentRequest.setPayeeId(billerId);
            billPaymentRequest.setSourceAccountId(sourceAccountId);
            billPaymentRequest.setRemarks("test");
            billPaymentRequest.setPaymentScheduleType("IMMEDIATE");
            billPaymentRequest.setTransactionAmount(txnAmount);
            billPaymentRequest.setBillReferenceNumber(referenceNum);
            // true maps to SOURCE_ACCOUNT_CURRENCY and false to DESTINATION_ACCOUNT_CURRENCY, the
            // same mapping used by the ad hoc request and buildPreConfirmationData.
            billPaymentRequest.setTransferCurrencyIndicator(sourceCurrency ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
            // Removing a subscription from the CompositeDisposable also disposes it, so a pending
            // quote of either kind is cancelled and cannot post a stale rate. The ad hoc marker is
            // cleared because its cancelled callback would never run to clear it, and the ad hoc
            // flow would stay blocked.
            if (fxDisposable != null) {
                getCompositeDisposable().remove(fxDisposable);
                adhocPaymentRequest = null;
            }
            fxDisposable = paymentService.fetchFxRate(billPaymentRequest).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new Consumer<ApiResponseWrapperAlt<FxResponse>>() {
                @Override
                public void accept(ApiResponseWrapperAlt<FxResponse> response) throws Exception {
                    // The marker is cleared before posting. An observer that reacts to the quote
                    // by requesting a new one on the main thread then gets a fresh call instead of
                    // being skipped.
                    billPaymentRequest = null;
                    fxResponse.setValue(response.getResponseData());
                }
            }, this::onBillPreprocessError);
            getCompositeDisposable().add(fxDisposable);
        }
    }

    /**
     * Synchronized for the same check-and-set reason as preprocessBillPayment. It posts its quote
     * to the shared fxResponse and uses the same cancel-previous handling through fxDisposable.
     */
    public synchronized void preprocessAdhocPayment(String productCode, String subProductCode, String merchantNickName, String merchantReferenceId, String merchantId, String sourceAccountId, String txnAmount, String txnCurrency, boolean sourceCurrency, String pinNumber, String referenceNum) {
        // A request that is still in flight is not sent again
        if (adhocPaymentRequest == null) {
            adhocPaymentRequest = new PayeeBillPaymentRequest(productCode, subProductCode, "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/preprocess/adhocWithPayeeCreation");
            adhocPaymentRequest.setMerchantName(merchantNickName);
            adhocPaymentRequest.setCustomerMerchantReferenceId(merchantReferenceId);
            adhocPaymentRequest.setMerchantNumber(merchantId);
            adhocPaymentRequest.setSourceAccountId(sourceAccountId);
            adhocPaymentRequest.setRemarks("test");
            adhocPaymentRequest.setPaymentScheduleType("IMMEDIATE");
            adhocPaymentRequest.setTransferCurrencyIndicator(sourceCurrency ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
            adhocPaymentRequest.setTransactionAmount(txnAmount);
            adhocPaymentRequest.setTransactionCurrencyCode(txnCurrency);
            // TextUtils.isEmpty is true for both null and "". For example, a null or empty PIN or
            // reference leaves that field at the request's default instead of sending it.
            if (!TextUtils.isEmpty(pinNumber)) {
                adhocPaymentRequest.setPinNumber(pinNumber);
            }
            if(!TextUtils.isEmpty(referenceNum)){
                adhocPaymentRequest.setBillReferenceNumber(referenceNum);
            }
                // A payee object is always attached, with the enrollment flag false and an empty
                // nickname.
                PayeeBillPaymentRequest.BillPaymentPayee payee = new PayeeBillPaymentRequest.BillPaymentPayee();
                payee.setPayeeEnrollmentFlag(false);
                payee.setPayeeNickName("");
                adhocPaymentRequest.setBillPaymentPayee(payee);
            // The mirror of the biller-side cancel. The pending biller call is disposed and its
            // marker cleared, so preprocessBillPayment can run again.
            if (fxDisposable != null) {
                getCompositeDisposable().remove(fxDisposable);
                billPaymentRequest = null;
            }
                fxDisposable = paymentService.fetchFxQuote(adhocPaymentRequest).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new Consumer<ApiResponseWrapperAlt<FxResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<FxResponse> response) throws Exception {
                        // Cleared before posting, as in the biller callback, so an observer can
                        // immediately request another quote.
                        adhocPaymentRequest = null;
                        fxResponse.setValue(response.getResponseData());
                    }
                }, this::onAdhocPreprocessError);
            getCompositeDisposable().add(fxDisposable);
        }
    }

    /**
     * Pure mapping with no network call. forexRate may be null. The exchange rate is the quote's
     * rate only when isForeignAccount is true and a quote exists; otherwise it is -1. For example,
     * a foreign account with forexRate null gets -1.
     */
    public PaymentPreConfirmationData buildPreConfirmationData(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccountData, boolean isFromAccountCurrency,
                                                               double transferAmount, double txnAmount, double txnFees, FxResponse forexRate, boolean isForeignAccount, String txnMemo, boolean isToForeignAccount, String payeeNickName) {
        PaymentPreConfirmationData data = new PaymentPreConfirmationData();
        data.setTransferAmount(transferAmount);
        data.setTransferCurrencyIndicator(isFromAccountCurrency ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        data.setForexConversionIndicator(forexRate != null ? forexRate.getForexConversionIndicator() : "");
        data.setExchangeRate(isForeignAccount && forexRate != null ? forexRate.getForeignExchangeRate() : -1);
        data.setForeignAccount(isForeignAccount);
        data.setSourceCurrencyCode(sourceAccount.getCurrencyCode());

        // The converted amount is set only when a quote with a non-null indicator exists.
        // DESTINATION_TO_SOURCE takes the debit amount, and any other indicator takes the credit
        // amount. Missing debit or credit details leave it unset.
        if (forexRate != null && forexRate.getForexConversionIndicator() != null) {
            if (forexRate.getForexConversionIndicator().equals("DESTINATION_TO_SOURCE")) {
                if (forexRate.getDebitDetails() != null) {
                    data.setConvertedAmount(forexRate.getDebitDetails().getTransactionDebitAmount());
                }
            } else {
                if (forexRate.getCreditDetails() != null) {
                    data.setConvertedAmount(forexRate.getCreditDetails().getTransactionCreditAmount());
                }
            }
        }
        data.setSourceAccountName(sourceAccount.getAccountName());
        data.setSourceAccountNumber(sourceAccount.getAccountNumber());
        data.setSourceAccountId(sourceAccount.getAccountId());
        data.setSourceAvailableBalance(sourceAccount.getAvailableBalance());
        data.setSourceAccountType(sourceAccount.getAccountType());
        // Falls back to the account id when no display id is present.
        data.setSourceDisplayId(sourceAccount.getDisplayId() != null ? sourceAccount.getDisplayId() : sourceAccount.getAccountId());
        data.setSourceProductCode(sourceAccount.getProductCode());
        data.setTransactionAmount(txnAmount);
        data.setSourceBalanceCurrency(sourceAccount.getBalanceCurrency());
        data.setToForeignAccount(isToForeignAccount);


        data.setDestinationAccountName(destinationAccountData.getAccountName());
        data.setDestinationNickName(destinationAccountData.getNickName());
        // Keeps only the last four characters. For example, "1234567890" gives "7890", while a
        // number of four characters or fewer, or null, passes through unchanged.
        data.setDestinationAccountLastDigits(destinationAccountData.getAccountNumber() != null && destinationAccountData.getAccountNumber().length() > 4 ? destinationAccountData.getAccountNumber().substring(destinationAccountData.getAccountNumber().length() - 4) : destinationAccountData.getAccountNumber());
        data.setDestinationAccountType(destinationAccountData.getAccountType());
        data.setDestinationAccountId(destinationAccountData.getAccountId());
        data.setDestinationAccountNumber(destinationAccountData.getAccountNumber());
        data.setTransactionFee(txnFees);
        data.setDestinationCurrencyCode(destinationAccountData.getCurrencyCode());
        data.setBillerPayment(destinationAccountData.isBiller());
        data.setMemo(txnMemo);
        data.setDestinationProductCode(destinationAccountData.getProductCode());
        data.setDestinationBankName(destinationAccountData.getBankName());
        data.setSourceAccountDescription(sourceAccount.getAccountDescription());
        // These biller fields come from the destination data. The biller branch below overwrites
        // name, category, code and type when billerDetail is present.
        data.setBillerName(destinationAccountData.getBillerName());
        data.setPayeeNickName(payeeNickName);
        data.setBillerCategory(destinationAccountData.getCategory());
        data.setBillerCode(destinationAccountData.getBillerCode());
        data.setBillerType(destinationAccountData.getBillerType());
        data.setDestinationCountryCode(destinationAccountData.getCountryCode());
        data.setAdhoc(destinationAccountData.isAdhoc());
        data.setBiller(destinationAccountData.getBillerDetail());
        // The biller id comes from billerInfo's code, which is set independently of the isBiller
        // branch below.
        if(destinationAccountData.getBillerInfo() != null) {
            data.setBillerId(destinationAccountData.getBillerInfo().getBillerCode());
        }
        // For billers, billerDetail values replace the earlier fields and billerInfo becomes a new
        // object holding only the name. A biller without detail gets no billerInfo, and the
        // showBillerInfo rule is not checked. For non-billers, the destination's billerInfo is
        // copied only when that rule is on.
        if (destinationAccountData.isBiller()) {
            PayEnterAmountDestinationAccountData.BillerInfo billerInfo = new PayEnterAmountDestinationAccountData.BillerInfo();
            if (destinationAccountData.getBillerDetail() != null) {
                billerInfo.setBillerName(destinationAccountData.getBillerDetail().getName());
                data.setBillerName(destinationAccountData.getBillerDetail().getName());
                data.setBillerCategory(destinationAccountData.getBillerDetail().getCategory());
                data.setBillerCode(destinationAccountData.getBillerDetail().getCode());
                data.setBillerType(destinationAccountData.getBillerDetail().getType());
                data.setBillerLogo(destinationAccountData.getBillerDetail().getLogo());
                data.setBillerReferenceLabel(destinationAccountData.getBillerDetail().getReferenceLabel());
                data.setBillerReferenceFormat(destinationAccountData.getBillerDetail().getReferenceFormat());
                data.setBillerInfo(billerInfo);
            }
        } else if(shouldShowBillerInfo()){
            data.setBillerInfo(destinationAccountData.getBillerInfo());
        }
        return data;
    }

    /**
     * This and the two flag methods below return false when rulesManager is null, so a missing
     * rules manager turns each feature off.
     */
    public boolean isSoftInputAdjustEnabled() {
        return this.rulesManager != null && RuleUtils.isFeatureRuleEnable("isSoftInputAdjustEnabled", this.rulesManager);
    }

    public boolean isKeyboardHandlingEnabled() {
        return this.rulesManager != null && RuleUtils.isFeatureRuleEnable("isKeyboardHandlingEnabled", this.rulesManager);
    }

    public boolean shouldShowBillerInfo() {
        return this.rulesManager != null && RuleUtils.isFeatureRuleEnable("showBillerInfo", this.rulesManager);
    }

    /**
     * The same instance is returned on every call, so observers attached once see every later
     * merchant lookup.
     */
    public LiveEvent<MerchantDetailResponse> getMerchantDetail() {
        return merchantDetailResponse;
    }

    /**
     * Each header falls back to PaymentConstants.DefaultStrings.defaultValue when its key is
     * missing from the loaded content.
     */
    @Override
    public PaymentAccountSelectionViewData getAccountSelection() {
        PaymentAccountSelectionViewData accountSelection = new PaymentAccountSelectionViewData();
        accountSelection.setLoansHeader(PaymentUtils.getMapValueOrDefault("PayBills_210", "Lbl_PayBills210_LoansHeader", content, PaymentConstants.DefaultStrings.defaultValue));
        accountSelection.setAccountsHeader(PaymentUtils.getMapValueOrDefault("PayBills_210", "Lbl_PayBills210_AccountsHeader", content, PaymentConstants.DefaultStrings.defaultValue));
        accountSelection.setCardsHeader(PaymentUtils.getMapValueOrDefault("PayBills_210", "Lbl_PayBills210_CardsHeader", content, PaymentConstants.DefaultStrings.defaultValue));
        accountSelection.setOtherAccountsHeader(PaymentUtils.getMapValueOrDefault("", "", content, PaymentConstants.DefaultStrings.defaultValue));
        accountSelection.setMelmeVelText(PaymentUtils.getMapValueOrDefault("PayBills_210", "Txt_PayBills_MelmeVel", content, PaymentConstants.DefaultStrings.defaultValue));
        return accountSelection;
    }

    /**
     * value is used as a key inside the section named by getErrorKey, with the shared default when
     * that key is absent.
     */
    @Override
    public String getFallbackValue(String value) {
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), value, content, PaymentConstants.DefaultStrings.defaultValue);
    }

    @Override
    public String getBlankText() {
        // Looks up the remaining-transfer-limit text in the PayBills_200 section.
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Txt_PayBills200_RemainingTransferLimit", content, PaymentConstants.DefaultStrings.defaultValue);
    }

    /**
     * Names the content section used by getFallbackValue, getBlankText and getDefaultDescription.
     */
    @Override
    public String getErrorKey() {
        return "PayBills_200";
    }

    /**
     * The content subscription is not tracked by the composite disposable. Instead, the observer
     * disposes itself on completion, on error, and after its first onNext, so only the first
     * emitted JSON object is used.
     */
    @Override
    public void loadPaymentContent() {
        try {
            contentProvider.getContent("payments").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<JSONObject>() {

                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    // On error only a log line is written; amountViewData is not updated.
                    Logger2.error("Error in fetching content");
                    dispose();
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    try {
                        // Accepts content wrapped under a "content" key or the bare object. putAll
                        // merges the sections into the existing map, so sections with the same
                        // name are replaced and others are kept.
                        JSONObject payBillsContent = jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject;
                        content.putAll(CommonBaseViewModel.toNestedMap(payBillsContent));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A failed conversion still builds the view data when both sections remain
                        // from an earlier load. On a first load that fails, nothing is posted.
                        if (!content.containsKey("PayBills_200") || !content.containsKey("PayBills_210")) {
                            dispose();
                            return;
                        }
                    }

                    PayBaseEnterAmountViewData viewData = new PayBaseEnterAmountViewData();
                    // The direct content.get lookups need the PayBills_200 and PayBills_210
                    // sections, which a failed merge without them returns before. The
                    // getMapValueOrDefault calls fall back to a default instead.
                    viewData.setFromAccountLabel(content.get("PayBills_200").get("Lbl_Pnt_FromAccount"));
                    viewData.setAvailableBalanceLabel(PaymentUtils.getMapValueOrDefault("PayBills_200", "Lbl_PayBills_From_Account_AvblBalance", content, PaymentConstants.DefaultStrings.defaultValue));

                    viewData.setAccountSelectionAvailableBalanceLabel(content.get("PayBills_210").get("Lbl_PayBills_From_Account_AvblBalance"));
                    viewData.setInsufficientFundsError(content.get("PayBills_200").get("Err_PayBills200_insufficient_funds"));
                    viewData.setInsufficientFundsAnotherError(content.get("PayBills_200").get("Err_PayBills200_insufficient_funds_another"));
                    viewData.setAmountText(content.get("PayBills_200").get("Txt_PayBills200_Amt"));
                    viewData.setBillGetsLabel(content.get("PayBills_200").get("Lbl_PayBills200_bill_gets"));
                    viewData.setTransferFromLabel(content.get("PayBills_210").get("Lbl_PayBills210_TransferFrom"));
                    viewData.setAvailableCreditLabel(content.get("PayBills_210").get("Available_Credit"));
                    viewData.setCancelLabel(content.get("PayBills_210").get("Lbl_PayBills210_Cancel"));
                    viewData.setYouPayLabel(content.get("PayBills_200").get("Lbl_PayBills200_you_pay"));
                    viewData.setMaskedSymbol(content.get("PayBills_200").get("Txt_PayBills_From_MaskedSymbol"));
                    viewData.setMinAmountError(content.get("PayBills_200").get("Err_PayBills_minAmtValidation"));
                    viewData.setMaxAmountError(content.get("PayBills_200").get("Err_PayBills_maxAmtValidation"));
                    viewData.setMinAmountAlertText1(content.get("PayBills_200").get("Err_PayBillsAlert_minAmtValidation1"));
                    viewData.setMinAmountAlertText2(content.get("PayBills_200").get("Err_PayBillsAlert_minAmtValidation2"));
                    viewData.setTapToRetryLabel(content.get("PayBills_200").get("Lbl_Tap_To_Retry"));
                    viewData.setAvailableCreditLabel(content.get("PayBills_210").get("Available_Credit"));
                    viewData.setMakePaymentHeader(content.get("PayBills_200").get("Hrd_PayBills200_MakePnt"));
                    viewData.setTimerTextA(PaymentUtils.getMapValueOrDefault("PayBills_200", "Txt_PayBills200_TimerA", content, PaymentConstants.DefaultStrings.defaultValue));
                    viewData.setTimerTextB(PaymentUtils.getMapValueOrDefault("PayBills_200", "Txt_PayBills200_TimerB", content, PaymentConstants.DefaultStrings.defaultValue));
                    viewData.setDisclaimer(PaymentUtils.getMapValueOrDefault("PayBills_200", "Txt_PayBills200_Disclaimer", content, PaymentConstants.DefaultStrings.defaultValue));

                    PayBaseEnterAmountViewData.AccessibilityContents accessibilityContents = new PayBaseEnterAmountViewData.AccessibilityContents();
                    accessibilityContents.setSelectionIsText(content.get("PayBills_210").get("A11y_PayBills_210_Is"));
                    accessibilityContents.setSelectionButtonText(content.get("PayBills_210").get("A11y_PayBills_210_Button"));
                    accessibilityContents.setSelectionAccountNumberEndsWith(content.get("PayBills_210").get("A11y_PayBills_210_Account_Number_Ends_With"));
                    accessibilityContents.setIsText(PaymentUtils.getMapValueOrDefault("PayBills_200", "A11y_PayBills200_Is", content, PaymentConstants.DefaultStrings.defaultValue));
                    accessibilityContents.setButtonText(PaymentUtils.getMapValueOrDefault("PayBills_200", "A11y_PayBills200_Button", content, PaymentConstants.DefaultStrings.defaultValue));
                    accessibilityContents.setBackText(PaymentUtils.getMapValueOrDefault("PayBills_200", "A11y_PayBills200_Back", content, PaymentConstants.DefaultStrings.defaultValue));
                    accessibilityContents.setNextArrowText(PaymentUtils.getMapValueOrDefault("PayBills_200", "A11y_PayBills200_NextArrow", content, PaymentConstants.DefaultStrings.defaultValue));
                    accessibilityContents.setErrorText(PaymentUtils.getMapValueOrDefault("PayBills_200", "A11y_PayBills200_Error", content, PaymentConstants.DefaultStrings.defaultValue));
                    accessibilityContents.setAccountNumberFormat(PaymentUtils.getMapValueOrDefault("PayBills_200", "A11y_PayBills200_Account_Number_Format", content, PaymentConstants.DefaultStrings.defaultValue));
                    // This label alone falls back to alternateDefaultValue instead of
                    // defaultValue.
                    accessibilityContents.setExchangeRateArrowText(PaymentUtils.getMapValueOrDefault("PayBills_200", "A11y_PayBills200_ExchangeRateArrow", content, PaymentConstants.DefaultStrings.alternateDefaultValue));
                    viewData.setAccessibilityContents(accessibilityContents);

                    // amountViewData comes from the base class; the null check skips posting when
                    // it has not been created.
                    if(amountViewData != null) {
                        amountViewData.setValue(viewData);
                    }
                    dispose();
                }
            });
        } catch (JSONException e) {
            // These catches only cover exceptions thrown synchronously by getContent; errors
            // inside the stream go to onError above.
            e.printStackTrace();
        } catch (CitiContentException e) {
            // A content exception from getContent is printed, and no view data is built.
            e.printStackTrace();
        }
    }

    @Override
    public String getDefaultDescription() {
        // Reads the edit-limit text from the section named by getErrorKey, with the shared default
        // when it is missing.
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Txt_PayBills200_EditLimit", content, PaymentConstants.DefaultStrings.defaultValue);
    }
}
