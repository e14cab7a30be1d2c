/*
 * Drives the amount-entry step of a proxy-based transfer. It sends a preprocess request and a
 * proxy details lookup through the injected repository on the io scheduler and delivers their
 * results on the main thread through three LiveEvent channels. It then merges those results into a
 * PaymentPreConfirmationData bundle for the next step. Amount limits, prefixes and aliases come
 * from a PaymentsRuleConfig chosen by payment option and flow, while labels and messages come from
 * a content map that loadPaymentContent fills. Both request builders resolve the destination's
 * proxy id the same way. buildPreConfirmationBundle dereferences the details response
 * unconditionally, so it needs the non-null value that a successful details call posts.
 */
package app.lorvilin.payee;

import app.bridge.StorageSession;
import core.ApiConfig;
import constants.AppConstants.DefaultStrings;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.logging2.Logger2;
import app.payment.qr.PaymentUtils;
import rules.RulesManager;
import common.LiveEvent;
import common.SchedulerProvider;
import app.transfer.request2.PayeeTransferRequest;
import app.transfer.request2.TransferRequest;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;
import com.renvetro.mobile.payment.lorvilin.data.manager.ILorviLinRepository;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyDetailsInquiryResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import payment.inject.PaymentAmountInfo;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View model for the LorviLin amount step. It runs the preprocess and proxy details requests,
 * publishes their results as LiveEvents and builds the pre-confirmation bundle.
 */
public class LorviLinAmountViewModel extends PayBaseEnterAmountViewModel {
    /**
     * Source of both network calls; its observables are subscribed on io and observed on the main
     * thread.
     */
    private ILorviLinRepository repository;
    /**
     * Supplies the error content JSON read by getErrorTitle and getProxyPlaceholderMessage.
     */
    private CommonErrorHandler errorHandler;
    /**
     * Receives the preprocess payload, or null when the wrapper is missing or its status is not
     * successful; thrown errors from that call do not post here.
     */
    private LiveEvent<AccountProxyTransfersPreprocessResponse> preprocessResult = new LiveEvent<>();
    /**
     * Receives the details payload, or null on any failure including a thrown error, so observers
     * must treat null as failure.
     */
    private LiveEvent<AccountProxyDetailsInquiryResponse> detailsResult = new LiveEvent<>();
    /**
     * Carries only throwables from the details call; onDetailsError posts here right after posting
     * null to detailsResult.
     */
    private LiveEvent<Throwable> errorResult = new LiveEvent<>();
    /**
     * Set in requestPreprocess and cleared in both preprocess callbacks; while it is true, further
     * calls are dropped rather than queued.
     */
    private boolean preprocessing;

    /**
     * Passes the shared dependencies to the base view model and keeps the repository and error
     * handler for the calls made here.
     */
    public LorviLinAmountViewModel(StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig, ILorviLinRepository repository, Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager, CommonErrorHandler errorHandler) {
        super(storageSession, contentApi, gson, rulesManager, ixteNexManager);
        this.repository = repository;
        this.errorHandler = errorHandler;
    }

    /**
     * Takes a Disposable and declares Throwable so it fits as the doOnSubscribe consumer; the
     * argument is not used, and the method only turns the loading flag on when the details call
     * subscribes.
     */
    private void startLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    /**
     * Paired with startLoading through doFinally, so the flag clears after success, error or
     * disposal alike.
     */
    private void stopLoading() throws Throwable {
        setIsLoading(false);
    }

    /**
     * No loading flag is set for this call, unlike validateProxyDetails; the outcome arrives only
     * through preprocessResult or the inherited error event.
     */
    public void requestPreprocess(AccountData srcAccnt, PayEnterAmountDestinationAccountData destAccnt, double amount, boolean isTransferCurrencyCodeSource) {
        // Only one preprocess request may be in flight at a time
        if (!this.preprocessing) {
            this.preprocessing = true;
            // The disposable goes into the composite, so clearing it cancels a pending call; when
            // cancelled that way neither callback runs and the preprocessing flag stays true.
            getCompositeDisposable().add(this.repository.accountProxyTransfersPreprocess(buildPreprocessingRequest(srcAccnt, destAccnt, amount, isTransferCurrencyCodeSource)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(this::onPreprocessResponse, this::onPreprocessError));
        }
    }

    /**
     * Clears the in-flight guard before posting, so an observer reacting to the result can start a
     * new request at once. A null wrapper or a non-success status both post null; otherwise the
     * payload is cast to the preprocess response type.
     */
    private void onPreprocessResponse(ApiResponseWrapperAlt response) throws Throwable {
        this.preprocessing = false;
        if (response == null || !response.getResponse().isSuccess()) {
            this.preprocessResult.post(null);
        } else {
            this.preprocessResult.post((AccountProxyTransfersPreprocessResponse) response.getResponseData());
        }
    }

    /**
     * Clears the guard and posts null on the inherited error event rather than on errorResult, so
     * the throwable itself is not passed on.
     */
    private void onPreprocessError(Throwable throwable) throws Throwable {
        this.preprocessing = false;
        this.error.post(null);
    }

    /**
     * Builds a details-search request for the destination's proxy and runs it with the loading
     * flag on. destAccnt.getProxyType() must be non-null, since equals is called on it directly.
     */
    public void validateProxyDetails(AccountData srcAccnt, PayEnterAmountDestinationAccountData destAccnt, double amount) {
        // The three constructor arguments name the service, operation and endpoint path of the
        // details search; the preprocess builder uses the same service with its own operation and
        // path.
        TransferRequest request = new TransferRequest("proxypay", "accountProxyResolution", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/accountProxies/details/search");
        request.setProxyAccountIdType(destAccnt.getProxyType());
        // Saved destinations read the id from their stored proxy details; new ones use the typed
        // id, with mobile numbers rebuilt by getMobileProxyId.
        request.setProxyAccountId(getProxyIdForRequest(destAccnt));
        // Saved destinations take the bank name from proxy details, which must then be non-null;
        // other destinations use the fallback name.
        request.setBankName(destAccnt.isSavedAccount() ? destAccnt.getProxyDetails().getBankName() : destAccnt.getBankNameFallback());
        request.setAccountId(srcAccnt.getAccountId());
        request.setProxyPaymentType(getProxyPaymentType());
        request.setTransferAmount(amount);
        // The amount is tagged with the source account's currency here, whereas the preprocess
        // request also states which side the amount refers to.
        request.setTransferAmountCurrencyCode(srcAccnt.getCurrencyCode());
        request.setPayeeId(destAccnt.getPayeeId());
        // Only biller proxies carry the bill reference and the additional reference; for unsaved
        // destinations both come from the destination's own fields.
        if (destAccnt.getProxyType().equals("PROMPT_PAY_BILLERID")) {
            request.setBillReferenceNumber(destAccnt.isSavedAccount() ? destAccnt.getProxyDetails().getBillReferenceNumber() : destAccnt.getBillReferenceFallback());
            request.setAdditionalBillReferenceNumber(destAccnt.isSavedAccount() ? destAccnt.getProxyDetails().getAdditionalBillReferenceNumber() : destAccnt.getAdditionalBillReferenceNumber());
        }
        // doOnSubscribe and doFinally bracket the call with the loading flag; results reach
        // onDetailsResponse or onDetailsError on the main thread.
        getCompositeDisposable().add(this.repository.validateDetailsForLorviLin(request).doOnSubscribe(this::startLoading).doFinally(this::stopLoading).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(this::onDetailsResponse, this::onDetailsError));
    }

    @Override
    public boolean isTransferAllowed(int paymentOption, boolean isRegisteredFlow, String transferFromAvaliablebalnce, double toAccountBalance) {
        // The third argument is the key matched against the display values in getAmountLimitCheck.
        // That method returns a default-constructed check when nothing matches, so null arises
        // here only when the matched entry holds no check; otherwise isSupported on the default or
        // matched check decides.
        PaymentsRuleConfig.AmountLimitCheck limitCheck = getAmountLimitCheck(paymentOption, isRegisteredFlow, transferFromAvaliablebalnce);
        return limitCheck != null && limitCheck.isSupported();
    }

    /**
     * Posts the payload only when it is non-null and the status is successful; any other response
     * posts null.
     */
    private void onDetailsResponse(ApiResponseWrapperAlt response) throws Throwable {
        if (response.getResponseData() != null && response.getResponse().isSuccess()) {
            this.detailsResult.post((AccountProxyDetailsInquiryResponse) response.getResponseData());
        } else {
            this.detailsResult.post(null);
        }
    }

    /**
     * Posts null first so details observers see the failure, then posts the throwable on the
     * separate error channel.
     */
    private void onDetailsError(Throwable throwable) throws Throwable {
        this.detailsResult.post(null);
        this.errorResult.post(throwable);
    }

    @Override
    public boolean isAmountAllowed(int paymentOption, boolean isRegisteredFlow, String transferFromAvaliablebalnce, double transferAmount, boolean isFromAmount) {
        // Returns true when the amount is over the limit and isFromAmount is set, so true means
        // the limit is exceeded, not that the amount is acceptable.
        PaymentsRuleConfig.AmountLimitCheck limitCheck = getAmountLimitCheck(paymentOption, isRegisteredFlow, transferFromAvaliablebalnce);
        // Despite its name, getRuleMessage returns the content text stored under the limit check's
        // message key, and that text is used as a numeric limit below; non-numeric text makes
        // Double.parseDouble throw.
        String maxAmount = getRuleMessage(paymentOption, isRegisteredFlow, transferFromAvaliablebalnce);
        // With no limit check the amount is reported as not over the limit.
        if (limitCheck == null) {
            return false;
        }
        // Content text, when present, overrides the check's default limit value.
        double limit = !TextUtils.isEmpty(maxAmount) ? Double.parseDouble(maxAmount) : limitCheck.getDefaultLimitValue();
        // Example: empty text and default limit 50000 with amount 60000 gives true when
        // isFromAmount is true, and false when it is false; amount 50000 gives false because the
        // comparison is strict.
        return transferAmount > limit && isFromAmount;
    }

    /**
     * Fills preConfirmationData from the amount info, source account, destination, details
     * response and optional preprocess response, then stores it in the bundle. The passed object
     * is modified in place. detailsResponse must be non-null, and in the registered flow
     * destAccnt.getProxyDetails() must be non-null too.
     */
    public Bundle buildPreConfirmationBundle(Bundle bundle, AccountProxyDetailsInquiryResponse detailsResponse, PaymentPreConfirmationData preConfirmationData, AccountData srcAccnt, PayEnterAmountDestinationAccountData destAccnt, PaymentAmountInfo amountInfo, AccountProxyTransfersPreprocessResponse responsePreprocess) {
        preConfirmationData.setFee(amountInfo.getFee());
        // isEnabled on the amount info picks whether the amount is in source or destination
        // currency.
        preConfirmationData.setCurrencyIndicator(amountInfo.isEnabled() ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        // Forex fields come from the preprocess response only when forex applies and a response
        // exists; otherwise the indicator is an empty string and the conversion rate is -1.0.
        preConfirmationData.setForexIndicator(amountInfo.isForexApplied() && responsePreprocess != null ? responsePreprocess.getForexConversionIndicator() : "");
        preConfirmationData.setConversionRate(amountInfo.isForexApplied() && responsePreprocess != null ? responsePreprocess.getForeignExchangeRate() : -1.0d);
        preConfirmationData.setForexApplied(amountInfo.isForexApplied());
        preConfirmationData.setSourceAccountName(srcAccnt.getAccountName());
        // Label and name both take the account name.
        preConfirmationData.setSourceAccountLabel(srcAccnt.getAccountName());
        preConfirmationData.setSourceAccountDisplayNumber(srcAccnt.getAccountDisplayNumber());
        preConfirmationData.setSourceCurrencyCode(srcAccnt.getCurrencyCode());
        preConfirmationData.setSourceAccountId(srcAccnt.getAccountId());
        // Prefers the full account number and falls back to the display number when the full
        // number is null.
        preConfirmationData.setSourceAccountDisplayId(srcAccnt.getAccountFullNumber() != null ? srcAccnt.getAccountFullNumber() : srcAccnt.getAccountDisplayNumber());
        preConfirmationData.setSourceProductType(srcAccnt.getProductType());
        preConfirmationData.setSourceProductName(srcAccnt.getProductName());
        preConfirmationData.setExchangeRate(amountInfo.getExchangeRate());
        // TextUtils.equals accepts null on either side, so a missing category just gives false.
        preConfirmationData.setDraweeFlag(TextUtils.equals(srcAccnt.getAccountCategory(), "DRAWEE"));
        preConfirmationData.setCurrencyCode(amountInfo.getCurrencyCode());
        preConfirmationData.setDestinationCategory(destAccnt.getDestinationCategory());
        // Code 19 is the same code passed to getPaymentRuleAlias and loadPaymentConfig, so all
        // three read one rule set.
        preConfirmationData.setPaymentTypeCode(19);
        preConfirmationData.setDestinationDisplayId(destAccnt.getDestinationDisplayId());
        preConfirmationData.setDestinationName(destAccnt.getDestinationName());
        preConfirmationData.setSourceBalance(srcAccnt.getBalance());
        preConfirmationData.setSavedAccount(destAccnt.isSavedAccount());
        preConfirmationData.setConvertedAmount(amountInfo.getConvertedAmount());
        preConfirmationData.setPayeeId(destAccnt.getPayeeId());
        // Filled per proxy type and attached in the registered branch; the other branch attaches
        // the destination's own device details object.
        PayEnterAmountDestinationAccountData.DeviceDetails deviceDetails = new PayEnterAmountDestinationAccountData.DeviceDetails();
        // Proxy type, account id type and id type all receive the same destination proxy type.
        preConfirmationData.setProxyType(destAccnt.getProxyType());
        preConfirmationData.setProxyPaymentType(getProxyPaymentType());
        preConfirmationData.setProxyAccountIdType(destAccnt.getProxyType());
        preConfirmationData.setProxyIdType(destAccnt.getProxyType());
        preConfirmationData.setProxyId(destAccnt.getProxyId());
        // The registered flow reads everything from the stored proxy details; the else branch
        // reads the typed id and the destination's device details.
        if (preConfirmationData.isRegisteredFlow()) {
            String proxyType = destAccnt.getProxyType();
            // Switching on a String needs a non-null proxy type; an unknown type leaves the device
            // details empty and sets only the common fields.
            switch (proxyType) {
                case "PROMPT_PAY_ACCOUNT_NUMBER":
                    // Account numbers show the bank as primary text and the number as secondary
                    // text. Biller ids show the biller id over the bill reference. The other types
                    // leave the primary text at the EMPTY_VALUE constant.
                    deviceDetails.setPrimaryValue(destAccnt.getProxyDetails().getBankName());
                    deviceDetails.setSecondaryValue(destAccnt.getProxyDetails().getAccountNumber());
                    preConfirmationData.setProxyDisplayValue(destAccnt.getProxyDetails().getAccountNumber());
                    // This bank name is overwritten after both branches by the name from the
                    // details response.
                    preConfirmationData.setBankName(destAccnt.getProxyDetails().getBankName());
                    preConfirmationData.setDisplayName(destAccnt.getProxyDetails().getAccountNumber());
                    break;
                case "PROMPT_PAY_MOBILE":
                    deviceDetails.setPrimaryValue(DefaultStrings.EMPTY_VALUE);
                    deviceDetails.setSecondaryValue(destAccnt.getProxyDetails().getMobileNumber());
                    preConfirmationData.setProxyDisplayValue(destAccnt.getProxyDetails().getMobileNumber());
                    preConfirmationData.setMobileNumber(destAccnt.getProxyDetails().getMobileNumber());
                    // Overwritten after the switch by getPaymentRuleAlias, so the destination's
                    // alias does not survive in this flow.
                    preConfirmationData.setRuleAlias(destAccnt.getRuleAlias());
                    break;
                case "PROMPT_PAY_NATIONAL_ID":
                    deviceDetails.setPrimaryValue(DefaultStrings.EMPTY_VALUE);
                    deviceDetails.setSecondaryValue(destAccnt.getProxyDetails().getNationalId());
                    preConfirmationData.setProxyDisplayValue(destAccnt.getProxyDetails().getNationalId());
                    preConfirmationData.setNationalId(destAccnt.getProxyDetails().getNationalId());
                    break;
                case "PROMPT_PAY_BILLERID":
                    deviceDetails.setPrimaryValue(destAccnt.getProxyDetails().getBillerId());
                    deviceDetails.setSecondaryValue(destAccnt.getProxyDetails().getBillReferenceNumber());
                    preConfirmationData.setProxyDisplayValue(destAccnt.getProxyDetails().getBillerId());
                    preConfirmationData.setBillerId(destAccnt.getProxyDetails().getBillerId());
                    preConfirmationData.setBillReferenceNumber(destAccnt.getProxyDetails().getBillReferenceNumber());
                    preConfirmationData.setBillReferenceNumberDisplay(destAccnt.getProxyDetails().getBillReferenceNumber());
                    preConfirmationData.setBillReferenceNumberRaw(destAccnt.getProxyDetails().getBillReferenceNumber());
                    preConfirmationData.setAdditionalBillReferenceNumber(destAccnt.getProxyDetails().getAdditionalBillReferenceNumber());
                    break;
                case "PROMPT_PAY_E_WALLETID":
                    deviceDetails.setPrimaryValue(DefaultStrings.EMPTY_VALUE);
                    deviceDetails.setSecondaryValue(destAccnt.getProxyDetails().getEWalletId());
                    preConfirmationData.setProxyDisplayValue(destAccnt.getProxyDetails().getEWalletId());
                    preConfirmationData.setEWalletId(destAccnt.getProxyDetails().getEWalletId());
                    break;
                default:
                    break;
            }
            preConfirmationData.setDeviceDetails(deviceDetails);
            // The flag is set to the opposite of the stored registration state.
            preConfirmationData.setRegisteredFlag(!destAccnt.getProxyDetails().isRegistered());
            // The rule alias is the alternate contacts prefix from the rule config for code 19, or
            // empty.
            preConfirmationData.setRuleAlias(getPaymentRuleAlias(19, preConfirmationData.isRegisteredFlow()));
        } else {
            // Non-registered destinations carry their own device details, and the proxy display
            // value is their secondary text.
            deviceDetails.setPrimaryValue(destAccnt.getDeviceDetails().getPrimaryValue());
            deviceDetails.setSecondaryValue(destAccnt.getDeviceDetails().getSecondaryValue());
            preConfirmationData.setProxyDisplayValue(destAccnt.getDeviceDetails().getSecondaryValue());
            preConfirmationData.setDeviceDetails(destAccnt.getDeviceDetails());
            // Mobile proxies and special destinations set the flag; all other types clear it.
            preConfirmationData.setRegisteredFlag(destAccnt.getProxyType().equals("PROMPT_PAY_MOBILE") || destAccnt.isSpecialDestination());
            preConfirmationData.setRuleAlias(getPaymentRuleAlias(19, preConfirmationData.isRegisteredFlow()));
            String proxyType2 = destAccnt.getProxyType();
            // Typed ids are stored as entered, without the normalisation applied for the requests;
            // account-number proxies store nothing extra here.
            switch (proxyType2) {
                case "PROMPT_PAY_MOBILE":
                    preConfirmationData.setMobileNumber(destAccnt.getProxyId());
                    break;
                case "PROMPT_PAY_NATIONAL_ID":
                    preConfirmationData.setNationalId(destAccnt.getProxyId());
                    break;
                case "PROMPT_PAY_BILLERID":
                    preConfirmationData.setBillerId(destAccnt.getProxyId());
                    // Biller references here come from the destination's own fields rather than
                    // from proxy details.
                    preConfirmationData.setBillReferenceNumber(destAccnt.getBillReferenceNumber());
                    preConfirmationData.setBillReferenceNumberDisplay(destAccnt.getBillReferenceNumber());
                    preConfirmationData.setBillReferenceNumberRaw(destAccnt.getBillReferenceNumber());
                    preConfirmationData.setAdditionalBillReferenceNumber(destAccnt.getAdditionalBillReferenceNumber());
                    break;
                case "PROMPT_PAY_E_WALLETID":
                    preConfirmationData.setEWalletId(destAccnt.getProxyId());
                    break;
                default:
                    break;
            }
        }
        // Runs after both branches, so the details response's bank name, or an empty string,
        // replaces any bank name set above.
        preConfirmationData.setBankName(detailsResponse.getAccountProxyBankName() != null ? detailsResponse.getAccountProxyBankName() : "");
        // Display fields now come from the details response; this switch keys on getProxyTypeCode,
        // which must be non-null.
        if (preConfirmationData.isRegisteredFlow()) {
            String proxyTypeCode = preConfirmationData.getProxyTypeCode();
            switch (proxyTypeCode) {
                case "PROMPT_PAY_ACCOUNT_NUMBER":
                case "PROMPT_PAY_NATIONAL_ID":
                case "PROMPT_PAY_E_WALLETID":
                    // For these types the available balance is written back unchanged, and the
                    // display name is the bank name from the response.
                    preConfirmationData.setAvailableBalance(preConfirmationData.getAvailableBalance());
                    preConfirmationData.setDisplayName(detailsResponse.getAccountProxyBankName() != null ? detailsResponse.getAccountProxyBankName() : "");
                    preConfirmationData.setLocalNickname(detailsResponse.getLocalLanguageProxyNickName());
                    preConfirmationData.setNickname(detailsResponse.getProxyNickName());
                    break;
                case "PROMPT_PAY_MOBILE":
                    // For mobile proxies the available balance field takes the proxy nickname, and
                    // the display name then copies it, or an empty string when it is null.
                    preConfirmationData.setAvailableBalance(detailsResponse.getProxyNickName());
                    preConfirmationData.setDisplayName(preConfirmationData.getAvailableBalance() != null ? preConfirmationData.getAvailableBalance() : "");
                    preConfirmationData.setLocalNickname(detailsResponse.getLocalLanguageProxyNickName());
                    preConfirmationData.setNickname(detailsResponse.getProxyNickName());
                    break;
                case "PROMPT_PAY_BILLERID":
                    preConfirmationData.setAvailableBalance(preConfirmationData.getAvailableBalance());
                    preConfirmationData.setDisplayName(detailsResponse.getAccountProxyBankName() != null ? detailsResponse.getAccountProxyBankName() : "");
                    // Biller ids use the fallback and secondary nickname setters instead of
                    // setLocalNickname and setNickname.
                    preConfirmationData.setLocalNicknameFallback(detailsResponse.getLocalLanguageProxyNickName());
                    preConfirmationData.setNicknameFallback(detailsResponse.getProxyNickName());
                    preConfirmationData.setNicknameSecondary(detailsResponse.getProxyNickName());
                    break;
                default:
                    break;
            }
            // Copies the final available balance into its display field after whichever case ran.
            preConfirmationData.setAvailableBalanceDisplay(preConfirmationData.getAvailableBalance());
        } else {
            String proxyTypeCode2 = preConfirmationData.getProxyTypeCode();
            switch (proxyTypeCode2) {
                case "PROMPT_PAY_ACCOUNT_NUMBER":
                    // The non-registered flow reads account and bank names from
                    // preConfirmationData's destination account, which must be non-null for these
                    // three types.
                    preConfirmationData.setAvailableBalance(preConfirmationData.getDestinationAccount().getAccountName());
                    preConfirmationData.setDisplayName(preConfirmationData.getDestinationAccount().getBankName() != null ? preConfirmationData.getDestinationAccount().getBankName() : "");
                    preConfirmationData.setLocalNickname(detailsResponse.getLocalLanguageProxyNickName());
                    preConfirmationData.setNickname(detailsResponse.getProxyNickName());
                    break;
                case "PROMPT_PAY_MOBILE":
                    preConfirmationData.setAvailableBalance(preConfirmationData.getDestinationAccount().getAccountName());
                    preConfirmationData.setDisplayName(preConfirmationData.getDestinationAccount().getBankName() != null ? preConfirmationData.getDestinationAccount().getBankName() : "");
                    preConfirmationData.setLocalNickname(detailsResponse.getLocalLanguageProxyNickName());
                    preConfirmationData.setNickname(detailsResponse.getProxyNickName());
                    // Only the mobile case sets the bank name again, to the same value written
                    // before the switch.
                    preConfirmationData.setBankName(detailsResponse.getAccountProxyBankName() != null ? detailsResponse.getAccountProxyBankName() : "");
                    break;
                case "PROMPT_PAY_BILLERID":
                    preConfirmationData.setAvailableBalance(preConfirmationData.getDestinationAccount().getAccountName());
                    preConfirmationData.setDisplayName(detailsResponse.getAccountProxyBankName() != null ? detailsResponse.getAccountProxyBankName() : "");
                    preConfirmationData.setLocalNicknameFallback(detailsResponse.getLocalLanguageProxyNickName());
                    preConfirmationData.setNicknameFallback(detailsResponse.getProxyNickName());
                    preConfirmationData.setNicknameSecondary(detailsResponse.getProxyNickName());
                    break;
                default:
                    break;
            }
            preConfirmationData.setAvailableBalanceDisplay(preConfirmationData.getAvailableBalance());
        }
        // Written for every type, including biller ids that already got the nickname through the
        // fallback setters.
        preConfirmationData.setProxyNickname(detailsResponse.getProxyNickName());
        preConfirmationData.setDisplayAccountNumber(detailsResponse.getDisplayAccountNumber());
        preConfirmationData.setTransactionCurrency(preConfirmationData.getTransactionCurrency());
        preConfirmationData.setDisplayText(DefaultStrings.EMPTY_VALUE);
        // Stored under the PreConfirmation key, alongside the refresh flag taken from the base
        // class's isPaymentsFlowAllowed.
        bundle.putParcelable("PreConfirmation", preConfirmationData);
        bundle.putBoolean("isFromPaymentRefreshFlow", isPaymentsFlowAllowed());
        return bundle;
    }

    /**
     * Builds a mobile proxy id as the contacts default value followed by the number. Saved
     * destinations use the stored number unchanged, and when it is missing the result is the
     * default value alone or the EMPTY_VALUE constant. New destinations pass the typed id through
     * formatProxyId first. Example: default value 66 and typed 0812345678 with no prefixes
     * configured gives 812345678 after zero stripping, then 66812345678.
     */
    private String getMobileProxyId(PayEnterAmountDestinationAccountData destAccnt) {
        // The payment type and saved flag serve as the option and flow of the rule lookup.
        String primaryAlias = getPrimaryRuleValue(destAccnt.getPaymentType(), destAccnt.isSavedAccount());
        if (destAccnt.isSavedAccount()) {
            if (destAccnt.getProxyDetails() == null || TextUtils.isEmpty(destAccnt.getProxyDetails().getMobileNumber())) {
                return TextUtils.isEmpty(primaryAlias) ? DefaultStrings.EMPTY_VALUE : primaryAlias;
            }
            // With no default value, the stored number is returned alone.
            return TextUtils.isEmpty(primaryAlias) ? destAccnt.getProxyDetails().getMobileNumber() : primaryAlias + destAccnt.getProxyDetails().getMobileNumber();
        }
        String proxyId = formatProxyId(destAccnt.getPaymentType(), destAccnt.isSavedAccount(), destAccnt.getProxyId());
        return !TextUtils.isEmpty(primaryAlias) ? primaryAlias + proxyId : proxyId;
    }

    // Strips leading zeros and the configured prefix from the proxy id
    private String formatProxyId(int paymentOption, boolean savedAccount, String proxyId) {
        // The saved flag is passed as the flow flag of the rule lookup.
        PaymentsRuleConfig.ContactsConfig proxyRule = getProxyRule(paymentOption, savedAccount);
        if (!TextUtils.isEmpty(proxyId)) {
            // The lookahead keeps one zero when the id is all zeros: 000812 becomes 812, and 000
            // becomes 0.
            proxyId = proxyId.replaceFirst("^0+(?!$)", DefaultStrings.EMPTY_VALUE);
        }
        // Prefix stripping runs only when both the primary and the alternate prefix are
        // configured; if either is empty, the zero-stripped id is returned.
        if (proxyRule != null && !TextUtils.isEmpty(proxyId) && !TextUtils.isEmpty(proxyRule.getAlternatePrefix()) && !TextUtils.isEmpty(proxyRule.getPrimaryPrefix())) {
            if (proxyId.startsWith(proxyRule.getPrimaryPrefix())) {
                // Only the leading prefix is removed.
                String proxyId2 = proxyId.substring(proxyRule.getPrimaryPrefix().length());
                // With a primary prefix of "77", "77812345678" becomes "812345678" (9 characters)
                // and is returned as is. If the digit check rule is on and the stripped id is not
                // 9 characters, the last 9 characters of the unstripped id are returned instead,
                // so "7781234567890" yields "234567890". An id shorter than 9 characters keeps
                // the stripped form.
                return RuleUtils.isFeatureRuleEnable("lorviLinDigitCheck", this.ruleConfig) && proxyId2.length() != 9 && proxyId.length() >= 9 ? proxyId.substring(proxyId.length() - 9) : proxyId2;
            } else if (proxyId.startsWith(proxyRule.getAlternatePrefix())) {
                // Only the leading alternate prefix is removed, and no digit check applies on
                // this path.
                return proxyId.substring(proxyRule.getAlternatePrefix().length());
            } else {
                // Ids with neither prefix keep their zero-stripped form.
                return proxyId;
            }
        }
        return proxyId;
    }

    /**
     * Builds the preprocess request. The amount is sent as its String.valueOf text, so 100.0 is
     * sent as 100.0, and isTransactionAmount picks which currency side that amount refers to.
     */
    private PayeeTransferRequest buildPreprocessingRequest(AccountData srcAccnt, PayEnterAmountDestinationAccountData destAccnt, double transferAmount, boolean isTransactionAmount) {
        PayeeTransferRequest request = new PayeeTransferRequest("proxypay", "accountProxyTransfersPreprocess", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess");
        request.setProxyPaymentType(getProxyPaymentType());
        request.setSourceAccountId(srcAccnt.getAccountId());
        request.setTransactionAmount(String.valueOf(transferAmount));
        request.setTransactionCurrencyCode(srcAccnt.getCurrencyCode());
        request.setTransferCurrencyIndicator(isTransactionAmount ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        // Uses the same proxy id choice as getProxyIdForRequest: saved destinations go through
        // getProxyAccountId, new mobile ids through getMobileProxyId, and other new ids are sent
        // as typed.
        if (destAccnt.getProxyType() != null && destAccnt.getProxyType().equals("PROMPT_PAY_MOBILE")) {
            request.setProxyAccountId(destAccnt.isSavedAccount() ? getProxyAccountId(destAccnt) : getMobileProxyId(destAccnt));
        } else {
            request.setProxyAccountId(destAccnt.isSavedAccount() ? getProxyAccountId(destAccnt) : destAccnt.getProxyId());
        }
        request.setProxyAccountIdType(destAccnt.getProxyType());
        request.setPayeeId(destAccnt.getPayeeId());
        return request;
    }

    /**
     * Non-mobile or null proxy types use the stored id when saved and the typed id otherwise;
     * mobile types end in getMobileProxyId, either directly or through getProxyAccountId.
     */
    private String getProxyIdForRequest(PayEnterAmountDestinationAccountData destAccnt) {
        if (destAccnt.getProxyType() == null || !destAccnt.getProxyType().equals("PROMPT_PAY_MOBILE")) {
            return destAccnt.isSavedAccount() ? getProxyAccountId(destAccnt) : destAccnt.getProxyId();
        }
        return destAccnt.isSavedAccount() ? getProxyAccountId(destAccnt) : getMobileProxyId(destAccnt);
    }

    /**
     * Maps the proxy type to the matching field of the stored proxy details, which must be
     * non-null for every type except mobile. The proxy type must be non-null, and unknown types
     * give null.
     */
    private String getProxyAccountId(PayEnterAmountDestinationAccountData destAccnt) {
        String proxyType = destAccnt.getProxyType();
        switch (proxyType) {
            case "PROMPT_PAY_ACCOUNT_NUMBER":
                return destAccnt.getProxyDetails().getAccountNumber();
            case "PROMPT_PAY_MOBILE":
                return getMobileProxyId(destAccnt);
            case "PROMPT_PAY_NATIONAL_ID":
                return destAccnt.getProxyDetails().getNationalId();
            case "PROMPT_PAY_BILLERID":
                return destAccnt.getProxyDetails().getBillerId();
            case "PROMPT_PAY_E_WALLETID":
                return destAccnt.getProxyDetails().getEWalletId();
            default:
                return null;
        }
    }

    /**
     * Walks the new-payee transfer type display values and returns the limit check of the first
     * entry whose key equals currencyCode. If any link in the config chain is null or no key
     * matches, a freshly constructed check is returned; null comes back only when the matched
     * entry holds none.
     */
    public PaymentsRuleConfig.AmountLimitCheck getAmountLimitCheck(int paymentOption, boolean isRegisteredFlow, String currencyCode) {
        PaymentsRuleConfig.AmountLimitCheck amountLimitConfig = new PaymentsRuleConfig.AmountLimitCheck();
        PaymentsRuleConfig paymentRuleConfig = getConfig(paymentOption, isRegisteredFlow);
        if (!(paymentRuleConfig == null || paymentRuleConfig.getNewPayee() == null || paymentRuleConfig.getNewPayee().getTransferTypeConfig() == null || paymentRuleConfig.getNewPayee().getTransferTypeConfig().getDisplayValues() == null)) {
            Iterator<PaymentsRuleConfig.DisplayValuesConfig> it = paymentRuleConfig.getNewPayee().getTransferTypeConfig().getDisplayValues().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                PaymentsRuleConfig.DisplayValuesConfig item = it.next();
                if (item != null && item.getKey() != null && item.getKey().equals(currencyCode)) {
                    amountLimitConfig = item.getAmountLimitCheck();
                    break;
                }
            }
        }
        return amountLimitConfig;
    }

    /**
     * Looks up the check's message key in the content map under the LorviLin_Amount_200 screen,
     * and returns the EMPTY_VALUE constant when there is no check or no key; isAmountAllowed
     * parses the result as the limit.
     */
    private String getRuleMessage(int paymentOption, boolean isRegisteredFlow, String currencyCode) {
        PaymentsRuleConfig.AmountLimitCheck amountLimitCheck = getAmountLimitCheck(paymentOption, isRegisteredFlow, currencyCode);
        return (amountLimitCheck == null || TextUtils.isEmpty(amountLimitCheck.getMessageKey())) ? DefaultStrings.EMPTY_VALUE : PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", amountLimitCheck.getMessageKey(), this.contentMap, DefaultStrings.EMPTY_VALUE);
    }

    public LiveEvent<AccountProxyTransfersPreprocessResponse> getPreprocessResult() {
        return this.preprocessResult;
    }

    public LiveEvent<AccountProxyDetailsInquiryResponse> getDetailsResult() {
        return this.detailsResult;
    }

    public LiveEvent<Throwable> getErrorResult() {
        return this.errorResult;
    }

    /**
     * Reads Title_ plus the code from the error content, so the default code from getErrorCode
     * gives Title_invalidRequest.
     */
    public String getErrorTitle(String errorCode) {
        return this.errorHandler.getErrorContent().optString("Title_".concat(errorCode));
    }

    /**
     * Reads Msg_ plus the code and puts the proxy type's content label in place of the placeholder
     * token. The token is written with no-break spaces, so the message must use the same
     * characters to match. Unknown types return the message unchanged, and proxyType must be
     * non-null for the switch.
     */
    public String getProxyPlaceholderMessage(String proxyType, String errorCode) {
        String message = this.errorHandler.getErrorContent().optString("Msg_".concat(errorCode));
        switch (proxyType) {
            case "PROMPT_PAY_ACCOUNT_NUMBER":
                return message.replace("<Proxy\u00a0ID\u00a0Placeholder>", PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Txt_AccountNumber", this.contentMap, DefaultStrings.DEFAULT_TEXT));
            case "PROMPT_PAY_MOBILE":
                return message.replace("<Proxy\u00a0ID\u00a0Placeholder>", PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Txt_MobileNumber", this.contentMap, DefaultStrings.DEFAULT_TEXT));
            case "PROMPT_PAY_NATIONAL_ID":
                return message.replace("<Proxy\u00a0ID\u00a0Placeholder>", PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Txt_NationalID", this.contentMap, DefaultStrings.DEFAULT_TEXT));
            case "PROMPT_PAY_BILLERID":
                return message.replace("<Proxy\u00a0ID\u00a0Placeholder>", PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Txt_Biller", this.contentMap, DefaultStrings.DEFAULT_TEXT));
            case "PROMPT_PAY_E_WALLETID":
                return message.replace("<Proxy\u00a0ID\u00a0Placeholder>", PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Txt_eWalletNumber", this.contentMap, DefaultStrings.DEFAULT_TEXT));
            default:
                return message;
        }
    }

    public boolean hasSavedAccount(PayEnterAmountDestinationAccountData destAccnt) {
        return destAccnt != null && destAccnt.isSavedAccount();
    }

    /**
     * Returns the contacts section of the rule config, which holds the prefixes and default value
     * used by formatProxyId and getMobileProxyId.
     */
    private PaymentsRuleConfig.ContactsConfig getProxyRule(int paymentOption, boolean isRegisteredFlow) {
        PaymentsRuleConfig paymentRuleConfig = getConfig(paymentOption, isRegisteredFlow);
        if (paymentRuleConfig != null) {
            return paymentRuleConfig.getContacts();
        }
        return null;
    }

    /**
     * Returns null when there is no config, no contacts section or no default value.
     */
    private String getPrimaryRuleValue(int paymentOption, boolean isRegisteredFlow) {
        PaymentsRuleConfig.ContactsConfig cfg = getProxyRule(paymentOption, isRegisteredFlow);
        if (cfg == null || cfg.getDefaultValue() == null) {
            return null;
        }
        return cfg.getDefaultValue();
    }

    /**
     * Reads the same alternate prefix that formatProxyId strips, returning an empty string when
     * any link is missing.
     */
    public String getPaymentRuleAlias(int paymentOption, boolean isRegisteredFlow) {
        PaymentsRuleConfig ruleConfig = getConfig(paymentOption, isRegisteredFlow);
        return (ruleConfig == null || ruleConfig.getContacts() == null || ruleConfig.getContacts().getAlternatePrefix() == null) ? "" : ruleConfig.getContacts().getAlternatePrefix();
    }

    /**
     * This getter and the next return an empty string for a null destination or a null field, so
     * callers need no null checks.
     */
    public String getProxyTypeOrEmptyFor(PayEnterAmountDestinationAccountData destination) {
        return (destination == null || destination.getProxyType() == null) ? "" : destination.getProxyType();
    }

    public String getProxyValueOrEmptyFor(PayEnterAmountDestinationAccountData destination) {
        return (destination == null || destination.getProxyValue() == null) ? "" : destination.getProxyValue();
    }

    /**
     * Null details give 0.0; otherwise the detail's amount is returned as it is.
     */
    public Double getDebitAmount(AccountProxyTransfersPreprocessResponse.DebitDetails debitDetails) {
        return debitDetails != null ? debitDetails.getTransactionDebitAmount() : Double.valueOf(0.0d);
    }

    public Double getCreditAmount(AccountProxyTransfersPreprocessResponse.CreditDetails creditDetails) {
        return creditDetails != null ? creditDetails.getTransactionCreditAmount() : Double.valueOf(0.0d);
    }

    @Override
    public String getErrorCode(ApplicationException applicationException) {
        // A null exception, or one without proxy error JSON, maps to invalidRequest; otherwise the
        // JSON must hold a code member, which is read as a string.
        return (applicationException == null || applicationException.getProxyErrorJson() == null) ? "invalidRequest" : applicationException.getProxyErrorJson().get("code").getAsString();
    }

    public String getProxyPaymentType() {
        // Reloads the rule config through loadPaymentConfig on each call; both request builders
        // and the bundle builder use this value.
        return loadPaymentConfig().getProxyPaymentTypeForPayeeResolution();
    }

    @Override
    public void loadPaymentContent() {
        // Fetches the payments content, merges it into contentMap and posts label data for the
        // screen. The observer is not added to the composite disposable; it disposes itself after
        // the first handled emission, on error and on completion.
        try {
            contentProvider.getContent("payments").observeOn(SchedulerProvider.mainThread()).subscribeOn(SchedulerProvider.io()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        try {
                            // A top-level content object is unwrapped when present, otherwise the
                            // whole JSON is merged. putAll overwrites repeated keys and keeps
                            // older ones.
                            LorviLinAmountViewModel.this.contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                            PayBaseEnterAmountViewData amountData = new PayBaseEnterAmountViewData();
                            // Each label falls back to the DEFAULT_TEXT constant when its key is
                            // missing; the lookups use two screen ids, one for amount texts and
                            // one for source-of-funds texts.
                            amountData.setFromAccountLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Lbl_LorviLin_Amount_200_FromAccount", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setAmountReceiveLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Lbl_PayID200_AmtReceive", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setAmountSendLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Lbl_PayID200_AmtSend", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setMaskedSymbol(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Lbl_LorviLin_Amount_200_MaskedSymbol", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setMinAmountError(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Err_LorviLin_Amount_200_minAmtValidation", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setAvailableBalanceLabel(PaymentUtils.getMapValueOrDefault("LorviLin_SOF_210", "Lbl_LorviLin_SOF_210_AvblBal", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setTransferFromLabel(PaymentUtils.getMapValueOrDefault("LorviLin_SOF_210", "Lbl_LorviLin_SOF_210_TransferFrom", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setLblLorviLinAmt_Close(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Lbl_LorviLin_Amount_200_Close", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setRetryLabel(PaymentUtils.getMapValueOrDefault("LorviLin_SOF_210", "Lbl_LorviLin_SOF_210_Retry", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setAmountLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Txt_LorviLin_Amount_200_Amount", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setFromAccount(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Lbl_LorviLin_Amount_200_FromAccount", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setImgRedExclamationSmall(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Img_RedExclamationSmall", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setErrInsufficientfunds(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Err_LorviLin_Amount_200_insAmtValidationA", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setErrInsufficientFundsB(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Err_LorviLin_Amount_200_insAmtValidationB", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setImgLorviLinAmtExclamationMark(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Img_LorviLin_Amount_200_RedExclamationMark", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setTxtLorviLinAmtErrorHdr(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Txt_LorviLin_Amount_200_MinAmountErrorHdr", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setTxtLorviLinAmtErrorContent(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Txt_LorviLin_Amount_200_MinAmountErrorCont", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setLblLorviLinAmt_Close(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Lbl_LorviLin_Amount_200_Close", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setFromAccountAvblBalance(PaymentUtils.getMapValueOrDefault("LorviLin_SOF_210", "Lbl_LorviLin_SOF_210_AvblBal", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setAvailableBalanceCcLabel(PaymentUtils.getMapValueOrDefault("LorviLin_SOF_210", "Lbl_LorviLin_SOF_210_AvblBalCC", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setProxyNotRegisteredTitle(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Title_400_proxyNotregistered", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setLblLorviLinTopUpLimitExceedContent(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Txt_LorviLin_Amount_200_LimitExceedCont", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setLblLorviLinPayeeNotRegisterContent(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Txt_LorviLin_Amount_200_PayeeNotRegisteredLorviLinDesc", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            amountData.setLblLorviLinInvalidAccountContent(PaymentUtils.getMapValueOrDefault("LorviLin_Amount_200", "Txt_LorviLin_Amount_200_DestinationAccountInvalidDesc", LorviLinAmountViewModel.this.contentMap, DefaultStrings.DEFAULT_TEXT));
                            // Posting happens only after the map is merged, so later lookups such
                            // as getAccountSelection and the message helpers read the same
                            // content.
                            LorviLinAmountViewModel.this.amountViewData.post(amountData);
                            // Disposing here ignores any later emissions; a JSONException skips
                            // this call and leaves the observer active until error or completion.
                            dispose();
                        } catch (JSONException e) {
                            Logger2.error("Error - " + e.getMessage());
                        }
                    }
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
            // Catches only exceptions thrown while obtaining the content stream; failures inside
            // the stream reach onError instead.
            Logger2.error("Error - " + e.getMessage());
        }
    }

    private PaymentsRuleConfig loadPaymentConfig() {
        // Code 19 with the flag set to true selects the rule set, which is parsed from ruleConfig
        // with gson on every call.
        return PaymentUtils.loadPaymentRuleConfig(19, true, this.ruleConfig, this.gson);
    }

    @Override
    public PaymentAccountSelectionViewData getAccountSelection() {
        // Labels come from the content map that loadPaymentContent fills; until it has been
        // merged, these lookups fall back to the DEFAULT_TEXT constant.
        PaymentAccountSelectionViewData data = new PaymentAccountSelectionViewData();
        data.setLoansLabel(PaymentUtils.getMapValueOrDefault("LorviLin_SOF_210", "Lbl_LorviLin_SOF_210_Loans", this.contentMap, DefaultStrings.DEFAULT_TEXT));
        data.setAccountsLabel(PaymentUtils.getMapValueOrDefault("LorviLin_SOF_210", "Lbl_LorviLin_SOF_210_Accounts", this.contentMap, DefaultStrings.DEFAULT_TEXT));
        data.setCreditCardsLabel(PaymentUtils.getMapValueOrDefault("LorviLin_SOF_210", "Lbl_LorviLin_SOF_210_CreditCards", this.contentMap, DefaultStrings.DEFAULT_TEXT));
        return data;
    }

    @Override
    public String getErrorKey() {
        // The same screen id used by the amount-step content lookups.
        return "LorviLin_Amount_200";
    }
}
