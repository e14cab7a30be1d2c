/*
 * Drives the peer-to-peer transfer screens. Each public fetch or validate method builds a request
 * object from a channel name, an operation name and a service URI, and sends it through
 * transferApi on the IO scheduler. It delivers the result on the main thread to one LiveEvent, and
 * it raises the shared loading flag on subscribe and clears it in finally. Failures become a null
 * value on the result event or, for template details and source eligibility, an
 * ApplicationException on detailsErrorState, which those two calls share. Builder methods then
 * combine a template list entry, its details and the eligibility response into destination and
 * source account data for the amount step, keyed by the numeric account type 11 or 12.
 */
package app.payment.p2p;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import common.LiveEvent;
import common.SchedulerProvider;

import android.text.TextUtils;

import app.logging2.Logger2;

import app.content.ContentApi;
import rules.RulesManager;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.SortConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBAccountValidationResponse;
import com.renvetro.mobile.payment.transfer.crb.data.request.TransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FastPaymentStatusRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.BeneficiaryListRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PTemplateListRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PPayeeSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PTemplateDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.response.P2PTemplateListResponse;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import paymentapi.TransferService;

import constants.PaymentConstants;

public class P2PTransferViewModel extends P2pPayeeViewModel {

    /**
     * Holds only the validation section of the response; null is emitted when the wrapper, its
     * data or the call itself fails, so observers must read null as a failed validation.
     */
    private LiveEvent<CRBAccountValidationResponse.CitiAccountsValidation> accountValidationState = new LiveEvent<>();
    private LiveEvent<P2PTemplateListResponse> templateListState = new LiveEvent<>();
    private LiveEvent<P2PTemplateDetailsResponse> templateDetailsState = new LiveEvent<>();
    private LiveEvent<P2PPayeeSourceAccountResponse> payeeSourceState = new LiveEvent<>();
    /**
     * Shared by fetchPayeeTemplateDetails and fetchSourceAccountEligibility, so an event here does
     * not by itself say which of the two calls failed.
     */
    private LiveEvent<ApplicationException> detailsErrorState = new LiveEvent<>();

    public P2PTransferViewModel(StorageSession dataManager, TransferService payeeApi, ContentApi contentApi, RulesManager ruleManager, Gson gson) {
        super(dataManager, payeeApi, contentApi, ruleManager, gson);
    }

    /**
     * The nickname argument is sent as the payee name, together with the payee id and payment
     * type; nothing is checked locally before the call.
     */
    public void validateCitiAccount(String paymentType, String nickname, String payeeId) {
        TransferRequest request = new TransferRequest("payments", "ValidateCitiAccount", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accounts/validation");
        TransferRequest.PayeeAccountDetails accountDetails = new TransferRequest.PayeeAccountDetails();
        accountDetails.setPayeeName(nickname);
        accountDetails.setPayeeId(payeeId);
        request.setPaymentType(paymentType);
        request.setPayeeAccountDetails(accountDetails);

        // The loading callbacks sit above subscribeOn, so they run on the IO scheduler's thread,
        // and doFinally can clear the flag before the main-thread handler below observeOn has set
        // the result.
        Disposable disposable = transferApi.validateCrbAccount(request)
                .doOnSubscribe(this::onAccountValidationLoading)
                .doFinally(this::onAccountValidationFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onAccountValidationSuccess, this::onAccountValidationError);
        // Keeps the subscription in the inherited composite disposable so it can be disposed
        // together with the view model's other requests.
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<CRBAccountValidationResponse.CitiAccountsValidation> getAccountValidationState() {
        return this.accountValidationState;
    }

    private void onAccountValidationLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onAccountValidationFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onAccountValidationSuccess(ApiResponseWrapperAlt<CRBAccountValidationResponse> result) throws Throwable {
        // Both a missing wrapper and a wrapper without data are reported the same way as a network
        // failure, as a null event.
        if (result == null || result.getResponseData() == null) {
            this.accountValidationState.setValue(null);
            return;
        }
        CRBAccountValidationResponse response = result.getResponseData();
        this.accountValidationState.setValue(response.getCitiAccountsValidationResponse());
    }

    private void onAccountValidationError(Throwable throwable) throws Throwable {
        // Only ApplicationException messages are logged; any other throwable is dropped silently,
        // but every error still ends in a null event.
        if (throwable instanceof ApplicationException) {
            Logger2.error(throwable.getMessage());
        }
        this.accountValidationState.setValue(null);
    }

    /**
     * startIndex is passed through as the next start index for paging, and the payment type "ALL"
     * asks for templates of every payment type in one list.
     */
    public void fetchPayeeTemplateList(String startIndex) {
        P2PTemplateListRequest.TemplateListCriteria criteria = new P2PTemplateListRequest.TemplateListCriteria();
        criteria.setPaymentType("ALL");
        criteria.setNextStartIndex(startIndex);
        P2PTemplateListRequest request = new P2PTemplateListRequest("payeeDetails", "getPayeeTemplateList", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/templates/list", criteria);

        Disposable disposable = this.transferApi.fetchP2PTemplateList(request)
                .doOnSubscribe(this::onTemplateListLoading)
                .doFinally(this::onTemplateListFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onTemplateListLoaded, this::onTemplateListError);
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<P2PTemplateListResponse> getTemplateListState() {
        return this.templateListState;
    }

    private void onTemplateListLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onTemplateListFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onTemplateListLoaded(P2PTemplateListResponse response) throws Throwable {
        // The response is forwarded as received, without a null or status check, unlike the
        // validation handler.
        this.templateListState.setValue(response);
    }

    private void onTemplateListError(Throwable throwable) throws Throwable {
        // The null event is emitted before logging, and any non-null throwable is logged, not only
        // ApplicationException.
        this.templateListState.setValue(null);
        if (throwable != null) {
            Logger2.error(throwable.getMessage());
        }
    }

    /**
     * payeeId is substituted into the URI placeholder and also passed separately to the service; a
     * null payeeId makes String.replace throw before any request is sent.
     */
    public void fetchPayeeTemplateDetails(String payeeId) {
        FastPaymentStatusRequest request = new FastPaymentStatusRequest("payeeDetails", "getPayeeTemplateDetails", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/templates/{payeeId}/list"
                .replace("{payeeId}", payeeId));

        Disposable disposable = this.transferApi.fetchP2PTemplateDetails(payeeId, request)
                .doOnSubscribe(this::onTemplateDetailsLoading)
                .doFinally(this::onTemplateDetailsFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onTemplateDetailsLoaded, this::onTemplateDetailsError);
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<P2PTemplateDetailsResponse> getTemplateDetailsState() {
        return this.templateDetailsState;
    }

    private void onTemplateDetailsLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onTemplateDetailsFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onTemplateDetailsLoaded(P2PTemplateDetailsResponse response) throws Throwable {
        this.templateDetailsState.setValue(response);
    }

    private void onTemplateDetailsError(Throwable throwable) throws Throwable {
        // An ApplicationException reaches only detailsErrorState, so templateDetailsState
        // observers hear nothing in that case; any other error emits null on templateDetailsState.
        if (throwable instanceof ApplicationException) {
            this.detailsErrorState.setValue((ApplicationException) throwable);
        } else {
            this.templateDetailsState.setValue(null);
        }
    }

    public LiveEvent<ApplicationException> getDetailsErrorState() {
        return this.detailsErrorState;
    }

    /**
     * Copies only the payee section that matches the type: 11 takes the internal payee and 12 the
     * external one. Any other value still returns a response holding an empty payee details
     * object. details must be non-null for 11 and 12.
     */
    public InternalPayeeDomesticPayeeAccountDetailsResponse buildPayeeDetailsResponse(int accountType, P2PTemplateDetailsResponse details) {
        InternalPayeeDomesticPayeeAccountDetailsResponse response = new InternalPayeeDomesticPayeeAccountDetailsResponse();
        InternalPayeeDomesticPayeeAccountDetailsResponse.PayeeDetailsResponse payeeDetails = new InternalPayeeDomesticPayeeAccountDetailsResponse.PayeeDetailsResponse();
        if (11 == accountType) {
            payeeDetails.setInternalDomesticPayee(details.getInternalDomesticPayee());
        } else if (12 == accountType) {
            payeeDetails.setExternalDomesticPayee(details.getExternalDomesticPayee());
        }
        response.setPayeeDetails(payeeDetails);
        return response;
    }

    public PayEnterAmountDestinationAccountData buildDestinationAccountData(P2PTemplateListResponse.PayeeTemplate template, P2PTemplateDetailsResponse details, int accountType) {
        PayEnterAmountDestinationAccountData destinationData = new PayEnterAmountDestinationAccountData();
        PayEnterAmountDestinationAccountData.DeviceDetails deviceDetails = new PayEnterAmountDestinationAccountData.DeviceDetails();
        // The bank label comes from content under the P2P_100 screen key, with a constant as
        // fallback; for type 12 it is replaced below by the beneficiary bank name.
        deviceDetails.setBankName(PaymentUtils.getMapValueOrDefault("P2P_100", "Txt_P2P_Citibank", this.content, PaymentConstants.ContentDefaults.CITIBANK_LABEL));
        deviceDetails.setDisplayAccountNumber(template.getDisplayAccountNumber());

        // The type alone is not enough: a type-11 request whose details lack an internal payee
        // falls through to the default-currency branch, and the same holds for type 12 without an
        // external payee.
        if (11 == accountType && details.getInternalDomesticPayee() != null) {
            InternalPayeeDomesticPayeeAccountDetailsResponse.InternalDomesticPayee internalPayee = details.getInternalDomesticPayee();
            destinationData.setCurrencyCode(internalPayee.getCurrencyCode());
            // The full payee name is preferred over the payee's nickname from the details.
            destinationData.setPayeeName(internalPayee.getPayeeName() != null ? internalPayee.getPayeeName() : internalPayee.getPayeeNickName());
            destinationData.setBeneficiaryResidentFlag(internalPayee.getBeneficiaryResidentFlag());
            destinationData.setRemitterResidencyStatus(internalPayee.getRemitterResidencyStatus());
            destinationData.setPayeeAddress(PaymentUtils.buildMaskedPayeeLabel(null, internalPayee.getAddress()));
        } else if (12 == accountType && details.getExternalDomesticPayee() != null) {
            InternalPayeeDomesticPayeeAccountDetailsResponse.ExternalDomesticPayee externalPayee = details.getExternalDomesticPayee();
            destinationData.setCurrencyCode(externalPayee.getCurrencyCode());
            destinationData.setPayeeName(externalPayee.getPayeeName() != null ? externalPayee.getPayeeName() : externalPayee.getPayeeNickName());
            // Only external payees get refresh data, built from the bank id, branch id, bank
            // network as clearing system and bank code as clearing code.
            PayEnterAmountDestinationAccountData.PaymentRefreshData refreshData = new PayEnterAmountDestinationAccountData.PaymentRefreshData();
            refreshData.setBankId(externalPayee.getBankId());
            refreshData.setBranchId(externalPayee.getBranchId());
            refreshData.setClearingSystem(externalPayee.getBeneficiaryBankNetwork());
            refreshData.setClearingCode(externalPayee.getBeneficiaryBankCode());
            destinationData.setPaymentRefreshData(refreshData);
            deviceDetails.setBankName(externalPayee.getBeneficiaryBankName());
        } else {
            // Neither payee section was usable, so no payee name is set here and the template
            // nickname below becomes the name.
            destinationData.setCurrencyCode(PaymentConstants.AccountCurrencyStrings.DEFAULT_CURRENCY);
        }

        // TextUtils.isEmpty covers both null and "", so a blank name from the details also falls
        // back. Example: type 12 with a null external payee reaches the else branch, the name
        // stays null, and the template's nickname is used.
        if (TextUtils.isEmpty(destinationData.getPayeeName())) {
            destinationData.setPayeeName(template.getPayeeNickname());
        }

        // The template fields are applied last and always overwrite, whichever branch ran above;
        // the account is always marked as not the user's own.
        destinationData.setPayeeId(template.getPayeeId());
        destinationData.setPayeeNickname(template.getPayeeNickname());
        destinationData.setDisplayAccountNumber(template.getDisplayAccountNumber());
        destinationData.setTransferCurrency(destinationData.getCurrency());
        destinationData.setOwnAccount(false);
        destinationData.setAccountName(template.getPayeeNickname());
        destinationData.setBankCode(template.getBeneficiaryBankCode());
        destinationData.setDeviceDetails(deviceDetails);
        destinationData.setAccountTypeCode(accountType);
        return destinationData;
    }

    public String mapAccountTypeToDomestic(String accountType) {
        // Only the exact literal compared here maps to INTERNAL_DOMESTIC; every other value,
        // including null, maps to EXTERNAL_DOMESTIC.
        return "DOMESTIC_INTER_CITI".equals(accountType) ? "INTERNAL_DOMESTIC" : "EXTERNAL_DOMESTIC";
    }

    /** Recipient (transfer) type of a domestic channel: 11 internal, 12 external (see P2PEnterAmountViewModel). */
    public int getRecipientType(String transferType) {
        // Any value other than INTERNAL_DOMESTIC, null included, yields 12. Example:
        // getRecipientType(mapAccountTypeToDomestic(x)) gives 11 only when x is the internal
        // literal checked in mapAccountTypeToDomestic.
        return "INTERNAL_DOMESTIC".equals(transferType) ? 11 : 12;
    }

    /**
     * accountType is the raw account type, not the mapped one: it is mapped to INTERNAL_DOMESTIC
     * or EXTERNAL_DOMESTIC here before it is set as the filter's payment type.
     */
    public void fetchSourceAccountEligibility(boolean rlFlag, String accountType, String payeeId) {
        BeneficiaryListRequest.BeneficiaryListFilter filter = new BeneficiaryListRequest.BeneficiaryListFilter();
        filter.setPaymentType(mapAccountTypeToDomestic(accountType));
        filter.setRlFlag(rlFlag);
        filter.setPayeeId(payeeId);
        BeneficiaryListRequest request = new BeneficiaryListRequest("payments", "allTranserSourceAccountEligibility", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/sourceAccounts", filter);

        Disposable disposable = this.transferApi.fetchPayeeSourceAccountDetails(request)
                .doOnSubscribe(this::onPayeeSourceLoading)
                .doFinally(this::onPayeeSourceFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onPayeeSourceLoaded, this::onPayeeSourceError);
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<P2PPayeeSourceAccountResponse> getPayeeSourceState() {
        return this.payeeSourceState;
    }

    private void onPayeeSourceLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onPayeeSourceFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onPayeeSourceLoaded(P2PPayeeSourceAccountResponse response) throws Throwable {
        this.payeeSourceState.setValue(response);
    }

    private void onPayeeSourceError(Throwable throwable) throws Throwable {
        // Same split as the template details error: an ApplicationException goes to the shared
        // detailsErrorState, and anything else emits null on payeeSourceState.
        if (throwable instanceof ApplicationException) {
            this.detailsErrorState.setValue((ApplicationException) throwable);
        } else {
            this.payeeSourceState.setValue(null);
        }
    }

    /**
     * Returns an empty list, never null, unless the response, the template details and their
     * source account are all present. The template's source account only gates the build and is
     * not read further.
     */
    public ArrayList<AccountData> buildSourceAccounts(int accountType, P2PPayeeSourceAccountResponse response, P2PTemplateDetailsResponse templateDetails) {
        ArrayList<AccountData> accounts = new ArrayList<>();
        if (response != null && templateDetails != null && templateDetails.getSourceAccount() != null) {
            for (P2PPayeeSourceAccountResponse.SourceAccount2 sourceAccount : response.getSourceAccounts()) {
                AccountData accountData = buildPayeeAccountData(accountType, sourceAccount);
                // Payee accounts whose built product type is empty are dropped, and their order in
                // the response is kept.
                if (isSupportedProductType(accountData.getProductType())) {
                    accounts.add(accountData);
                }
            }
            // Drawee accounts are appended after all payee accounts, with no product-type filter.
            if (response.getDraweeSourceAccounts() != null && !response.getDraweeSourceAccounts().isEmpty()) {
                for (P2PPayeeSourceAccountResponse.DraweeAccount draweeAccount : response.getDraweeSourceAccounts()) {
                    accounts.add(buildDraweeAccount(accountType, draweeAccount));
                }
            }
        }
        return accounts;
    }

    /** Only accounts whose product is known from the profile (see buildPayeeAccountData) are offered. */
    private boolean isSupportedProductType(String productType) {
        return !TextUtils.isEmpty(productType);
    }

    /**
     * Returns null, not an empty map, when no config is stored, it fails to parse, or its sort
     * list is empty. Each option's key maps to content text found under the option's value,
     * falling back to the option's own label.
     */
    public Map<String, String> getSortRuleLabels() {
        SortConfig sortConfig = loadTransferSortConfig();
        if (sortConfig == null || CollectionUtils.isEmpty(sortConfig.getSortList())) {
            return null;
        }
        Map<String, String> labels = new HashMap<>();
        for (SortConfig.SortOption option : sortConfig.getSortList()) {
            // A repeated option key overwrites the earlier entry, so the last option with that key
            // wins.
            labels.put(option.getKey(), PaymentUtils.getMapValueOrDefault("P2P_100", option.getValue(), content, option.getLabel()));
        }
        return labels;
    }

    public SortConfig loadTransferSortConfig() {
        // The stored item is turned into a string with toString and parsed as JSON; null comes
        // back both when nothing is stored and when the JSON is malformed, and the malformed case
        // is logged.
        Object stored = dataStore.getStore().getItem("transferSortConfig");
        if (stored != null) {
            try {
                return gson.fromJson(stored.toString(), SortConfig.class);
            } catch (JsonSyntaxException e) {
                Logger2.error("getTransferSortRuleConfig", e.getMessage());
                return null;
            }
        }
        return null;
    }
}
