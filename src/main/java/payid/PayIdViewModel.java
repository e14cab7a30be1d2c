/*
 * View model for a PayID payment flow: it loads the user's PayID payees, device contacts, source
 * accounts and proxy lookups through reactive requests and publishes each result on its own
 * LiveEvent for the screen to observe. Validation of typed identifiers uses regular expressions
 * read from the rule configuration under the payID scheme. Screen text and the country list come
 * from the "payments" content that loadPaymentContent fills into the shared content map. Call
 * order matters: loadPaymentContent must have stored the country list before buildCountryItems,
 * buildCountryItems fills the map that getCountryCode reads, and fetchPayees must succeed before
 * isKnownPayee or getPayeeItems return anything.
 */
package payid;

import app.account.model.AccountSummary;
import app.account.model.PayeeDetails;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;
import app.payment.api2.PayNowApi;
import app.payment.qr.PaymentUtils;
import app.payment.request.PaymentTypeRequest;
import app.payment.request.ProxyAccountRequest;
import paynow.viewmodel.PayNowViewModel;

import common.LiveEvent;
import common.SchedulerProvider;

import constants.PaymentConstants;

import countrycode.SourceCodeResponse;
import countrycode.SourceCodeItem;

import rules.RulesManager;

import app.payment.repository.AnalyticsTracker;
import core.ApiConfig;
import paynow.ContactRepository;

import io.reactivex.rxjava3.core.Observable;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.payid.data.response.DetailsInquiryResponse;
import com.renvetro.mobile.payment.payid.data.response.PayeeListResponse;
import com.renvetro.mobile.payment.payid.data.response.SourceAccountListResponse;
import com.renvetro.mobile.payment.paynow.data.model.MobileValidation.PayNowContactListViewData;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardRecyclerItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import transfer.model.PayeeInfo;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PayIdViewModel extends PayNowViewModel {

    /**
     * Quiet period for the contact list stream: debounce only forwards a contact list once no
     * newer one has arrived for this many milliseconds.
     */
    private static final long DEBOUNCE_MILLIS = 1000L;

    /**
     * Scheme key for the rule lookups in getValidationPattern and for the payee and source account
     * requests.
     */
    private final String payIdScheme = "payID";
    private final String numberType = "Number";
    private final String mailType = "Mail";
    private final String businessType = "Business";
    private final String orgType = "Org";

    /**
     * Fires after every payee request, success or failure, carrying the deposit flag passed to
     * fetchPayees rather than a success flag; observers read payeeItems or isKnownPayee to see
     * what arrived.
     */
    private LiveEvent<Boolean> payeeListLoaded = new LiveEvent<>();
    /**
     * Carries an active proxy lookup result for the non-deposit flow, or null when the lookup came
     * back unsuccessful or inactive.
     */
    private LiveEvent<DetailsInquiryResponse> proxyDetails = new LiveEvent<>();
    /**
     * Carries only transport errors from fetchProxyDetails; an unsuccessful response still goes to
     * proxyDetails as null.
     */
    private LiveEvent<Throwable> errorEvent = new LiveEvent<>();
    private LiveEvent<SourceAccountListResponse> sourceAccounts = new LiveEvent<>();
    /**
     * Replaced on each successful payee load; a failed load clears payeeList but leaves this list
     * as it was.
     */
    private List<CitiRecyclerItem> payeeItems = new ArrayList<>();
    private PayeeListResponse payeeList;
    private String screenKey="PayID_100";
    /**
     * Raw JSON text of the country list, set by loadPaymentContent; stays null until that content
     * arrives.
     */
    private String countryCode;
    private String countryListKey = "CountryList";
    private String proxyNickName;
    /**
     * Country code symbol to name, filled and overwritten entry by entry each time
     * buildCountryItems runs; empty before that.
     */
    private Map<String, String> countryCodes = new HashMap<>();

    public PayIdViewModel(ContentApi apiService, ContactRepository paymentRepository, StorageSession storageSession,
                          AnalyticsTracker analyticsTracker, Gson gson, ApiConfig apiConfig,
                          PayNowApi accountService, RulesManager ruleConfig) {
        super(apiService, paymentRepository, storageSession, analyticsTracker, gson, apiConfig, accountService, ruleConfig);
    }

    /**
     * Turns the stored country list text into a SourceCodeResponse by parsing it as a JSONObject
     * first and then mapping it with Gson; when the text is null or not a JSON object the new
     * empty response is returned instead of null.
     */
    private SourceCodeResponse parseCountryList() {
        SourceCodeResponse config = new SourceCodeResponse();
        if (countryCode == null) {
            return config;
        }
        try {
            JSONObject jsonObject = new JSONObject(countryCode);
            config = gson.fromJson(jsonObject.toString(), SourceCodeResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Returns the pattern stored under the key in the rule's fieldValidationPattern object, or ""
     * when the rule is absent, the value is empty or the key is missing, since getString throws
     * JSONException for a missing key and that is caught here.
     */
    public String getValidationPattern(String key) {
        JSONObject fieldValidationPattern = (JSONObject) ruleConfig.getValue(payIdScheme, "fieldValidationPattern");
        String mobilePattern = "";
        if (fieldValidationPattern != null) {
            try {
                if (!TextUtils.isEmpty(fieldValidationPattern.getString(key))) {
                    mobilePattern = fieldValidationPattern.getString(key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mobilePattern;
    }

    public LiveEvent<Boolean> getPayeeLoadingLiveData() {
        return payeeListLoaded;
    }

    /**
     * Requests the payees registered for the PAY_ID_NPP type with ACTIVE status; the loading flag
     * is raised on subscribe and lowered in doFinally whichever way the request ends.
     */
    public void fetchPayees(boolean isFlowFromDeposit) {
        PaymentTypeRequest paymentTypeRequest = new PaymentTypeRequest(payIdScheme, "accountProxyPayeeList",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees");
        PaymentTypeRequest.PaymentStatusRequest statusRequest = new PaymentTypeRequest.PaymentStatusRequest("PAY_ID_NPP", "ACTIVE");
        paymentTypeRequest.setReqParam(statusRequest);
        Disposable disposable = accountService.getPayees(paymentTypeRequest)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(d -> onPayeeRequestStart(d))
                .doFinally(() -> onPayeeRequestEnd())
                .subscribe(
                        response -> onPayeeListLoaded(isFlowFromDeposit, response),
                        throwable -> onPayeeListError(isFlowFromDeposit, throwable)
                );
        // Added to the composite disposable so the request is disposed together with the view
        // model.
        getCompositeDisposable().add(disposable);
    }

    /**
     * Keeps the raw response for isKnownPayee and converts it into recycler rows; a null response
     * leaves the previous rows untouched.
     */
    private void onPayeeListLoaded(boolean isFlowFromDeposit, PayeeListResponse response) throws Throwable {
        payeeList = response;
        if (payeeList != null) {
            payeeItems = toPayeeItems(payeeList);
        }
        payeeListLoaded.postValue(isFlowFromDeposit);
    }

    /**
     * Clearing payeeList makes isKnownPayee return false after a failure, while payeeItems still
     * holds the last successful rows.
     */
    private void onPayeeListError(boolean isFlowFromDeposit, Throwable throwable) throws Throwable {
        payeeList = null;
        payeeListLoaded.postValue(isFlowFromDeposit);
    }

    private void onPayeeRequestStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onPayeeRequestEnd() throws Throwable {
        setIsLoading(false);
    }

    private void onContactsStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onContactsEnd() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Forwards the contact list unchanged to favouritePayees, the same LiveData that loadContacts2
     * fills with an empty list when contacts are not shown.
     */
    private void onContactsLoaded(ArrayList arrayList) throws Throwable {
        favouritePayees.postValue(arrayList);
    }

    /**
     * Contact errors are swallowed; the loading flag is still cleared by doFinally in
     * loadContacts2.
     */
    private static void onContactsError(Throwable throwable) throws Throwable {
    }

    private void onSourceAccountsStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onSourceAccountsEnd() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Posts the response data cast to SourceAccountListResponse, or null when the wrapper or its
     * data is null, so observers treat null as no accounts.
     */
    private void onSourceAccountsLoaded(ApiResponseWrapperAlt apiResponseWrapperAlt) throws Throwable {
        if (apiResponseWrapperAlt != null && apiResponseWrapperAlt.getResponseData() != null) {
            sourceAccounts.postValue((SourceAccountListResponse) apiResponseWrapperAlt.getResponseData());
        } else {
            sourceAccounts.postValue(null);
        }
    }

    /**
     * Failures also post null, so an error and an empty reply look the same to observers of
     * sourceAccounts.
     */
    private void onSourceAccountsError3(Throwable throwable) throws Throwable {
        sourceAccounts.postValue(null);
    }

    private void onProxyDetailsStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onProxyDetailsEnd() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Accepts the result only when the wrapper, its response and isSuccess are all present and the
     * data's proxy status starts with "ACT"; otherwise posts null. On acceptance it stamps the
     * identifier argument onto the response and keeps the nickname for getProxyNickName. In the
     * deposit flow nothing is posted to proxyDetails; instead fetchSourceAccounts is started and
     * its outcome arrives on sourceAccounts.
     */
    private void onProxyDetailsLoaded(String identifier, boolean isFlowFromDeposit, ApiResponseWrapperAlt apiResponseWrapperAlt) throws Throwable {
        if (apiResponseWrapperAlt != null && apiResponseWrapperAlt.getResponse() != null
                && apiResponseWrapperAlt.getResponse().isSuccess()) {
            DetailsInquiryResponse detailsInquiryResponse = (DetailsInquiryResponse) apiResponseWrapperAlt.getResponseData();
            if (detailsInquiryResponse != null && detailsInquiryResponse.getAccountProxyStatus().startsWith("ACT")) {
                detailsInquiryResponse.setProxyValue(identifier);
                proxyNickName = detailsInquiryResponse.getProxyNickName();
                if (isFlowFromDeposit) {
                    fetchSourceAccounts();
                } else {
                    proxyDetails.postValue(detailsInquiryResponse);
                }
            } else {
                proxyDetails.postValue(null);
            }
        } else {
            proxyDetails.postValue(null);
        }
    }

    private void onProxyDetailsError(Throwable throwable) throws Throwable {
        errorEvent.postValue(throwable);
    }

    public String getBusinessNumberPattern() {
        return getValidationPattern("AUSTRALIAN_BUSINESS_NUMBER");
    }

    /**
     * With showAllContacts the repository's contact stream is debounced and delivered to
     * favouritePayees on the main thread; without it an empty list is posted at once so the screen
     * still gets a value.
     */
    public void loadContacts2(boolean showAllContacts) {
        if (showAllContacts) {
            Disposable subscribe = getContactListObservable()
                    .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                    .doOnSubscribe(disposable -> onContactsStart(disposable))
                    .doFinally(() -> onContactsEnd())
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(arrayList -> onContactsLoaded((ArrayList) arrayList), throwable -> onContactsError((Throwable) throwable));
            getCompositeDisposable().add(subscribe);
        } else {
            favouritePayees.postValue(new ArrayList<>());
        }
    }

    /**
     * Builds a section header followed by one card per payee; the email slot of PayeeInfo is
     * filled only when the proxy type is "EMAIL", and the card subtitle shows that email when
     * present, otherwise the bank code. Each PayeeInfo is marked verified after its card is built.
     */
    private List<CitiRecyclerItem> toPayeeItems(PayeeListResponse response) {
        List<CitiRecyclerItem> citiRecyclerItems = new ArrayList<>();
        citiRecyclerItems.add(new CitiRecyclerSectionItem(PaymentUtils.getMapValueOrDefault(screenKey, "Txt_PayID100_PayIDPayees", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE)));
        for (PayeeDetails payee : response.getPayeeList()) {
            PayeeInfo info = new PayeeInfo(payee.getPayeeName(), payee.getProxyAccountId(), payee.getProxyAccountId(), "EMAIL".equals(payee.getProxyAccountIdType()) ? payee.getProxyAccountId() : null, payee.getProxyAccountIdType());
            citiRecyclerItems.add(new CardRecyclerItem(1, info.getName(), info.hasEmail() ? info.getEmail() : info.getBankCode(), null, null, info.getInitials(), -1,
                    -1, false, false, info));
            info.setVerified(true);
        }
        return citiRecyclerItems;
    }

    /**
     * Returns an empty list, with no header, for null or empty input; the "Your contacts" header
     * is added only when forContact is set, and initials are shown only when useCardForAll is set,
     * otherwise "" is passed.
     */
    public List<CitiRecyclerItem> buildContactItems(List<PayeeInfo> payees, boolean useCardForAll, boolean forContact) {
        List<CitiRecyclerItem> contactItems = new ArrayList<>();
        if (payees != null && !payees.isEmpty()) {
            if (forContact) {
                contactItems.add(new CitiRecyclerSectionItem(PaymentUtils.getMapValueOrDefault(screenKey, "Txt_PayID100_YourContacts", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE)));
            }
            for (PayeeInfo item : payees) {
                contactItems.add(new CardRecyclerItem(1, item.getName(), item.hasEmail() ? item.getEmail() : item.getBankCode(), null, null, useCardForAll ? item.getInitials() : "", -1,
                        -1, false, false, item));
            }
        }
        return contactItems;
    }

    /**
     * Builds one card per country from the parsed content list and records each code in
     * countryCodes on the way. The entry whose code equals the default code, ignoring case, is
     * inserted at index 0 while the rest keep their order: items A, B, C with default "b" give B,
     * A, C. If several items match, the last one ends up first.
     */
    public List<CitiRecyclerItem> buildCountryItems() {
        List<CitiRecyclerItem> foreignCountryList = new ArrayList<>();
        SourceCodeResponse countryList = parseCountryList();
        if (countryList == null || countryList.getItems().isEmpty()) {
            return foreignCountryList;
        }
        String defaultCode = countryList.getDefaultCode();
        for (SourceCodeItem item : countryList.getItems()) {
            //Add the foreign country codes to map
            //key = Country code symbol, value= Country code value
            //The map is used when to get the country code for the contact
            countryCodes.put(item.getCode(), item.getName());
            if (defaultCode != null&& item.getCode().equalsIgnoreCase(defaultCode)) {
                foreignCountryList.add(0,(new CardRecyclerItem(1, item.getName(), null, null, null, "",
                        -1, -1, false, false, item)));
            } else {
                foreignCountryList.add(new CardRecyclerItem(1, item.getName(), null, null, null, "",
                        -1, -1, false, false, item));
            }
        }

        return foreignCountryList;
    }

    @Override
    protected Observable<ArrayList<PayeeInfo>> getContactListObservable() {
        return paymentRepository.getContacts();
    }

    /**
     * Case-insensitive match against each loaded payee's proxy account id; returns false for an
     * empty identifier or when no payee list is held, as before fetchPayees succeeds or after it
     * fails.
     */
    public boolean isKnownPayee(String identifier) {
        if (!TextUtils.isEmpty(identifier) && payeeList != null && payeeList.getPayeeList() != null) {
            for (PayeeDetails payee : payeeList.getPayeeList()) {
                if (identifier.equalsIgnoreCase(payee.getProxyAccountId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When no pattern is configured the pattern is "", which only an empty string matches, so a
     * non-empty identifier then gives false; the same holds for the three checks below.
     */
    public boolean isBusinessNumber(String identifier) {
        if (TextUtils.isEmpty(identifier) ) {
            return false;
        }
        String businessPattern = getBusinessNumberPattern();
        // String.matches needs the whole identifier to match the pattern, not just a part of it.
        return identifier.matches(businessPattern);
    }

    public boolean isEmailAddress(String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            return false;
        }
        String mailPattern = getEmailPattern();
        return identifier.matches(mailPattern);
    }

    public boolean isOrgId(String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            return false;
        }
        String orgPattern = getOrgIdPattern();
        return identifier.matches(orgPattern);
    }

    public boolean isMobileNumber(String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            return false;
        }
        String mobilePattern = getMobilePattern();
        return identifier.matches(mobilePattern);
    }

    /**
     * Collects every label and error text of the contact list screen from the content map for the
     * given screen key, each falling back to the default string when its key is missing; it must
     * run after content is filled, as loadPaymentContent does.
     */
    private PayNowContactListViewData buildContactListViewData(String screenKey) {
        PayNowContactListViewData viewData = new PayNowContactListViewData();
        viewData.setPhoneNotFoundError(PaymentUtils.getMapValueOrDefault(screenKey, "Err_PayID100_PhoneNoNotFound", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setEmailNotFoundError(PaymentUtils.getMapValueOrDefault(screenKey, "Err_PayID100_EmailIDNotFound", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setOrgIdNotFoundError(PaymentUtils.getMapValueOrDefault(screenKey, "Err_PayID100_OrgIDNotFound", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setBusinessNumberNotFoundError(PaymentUtils.getMapValueOrDefault(screenKey, "Err_PayID100_BusinessNumberNotFound", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setSearchContactText(PaymentUtils.getMapValueOrDefault(screenKey, "Txt_PayID100_SearchContact", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setContactInviteRecipientLabel(PaymentUtils.getMapValueOrDefault(screenKey, "Lbl_ContactInviteRecipient", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setNoContactsError(PaymentUtils.getMapValueOrDefault(screenKey, "Err_PayID100_No_contacts", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setInviteLabel(PaymentUtils.getMapValueOrDefault(screenKey, "Lbl_Invite", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setToPayNowLabel(PaymentUtils.getMapValueOrDefault(screenKey, "Lbl_to_PayNow", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setShareMessage(PaymentUtils.getMapValueOrDefault(screenKey, "Lbl_PayNow_Share_Message", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setShareLink(PaymentUtils.getMapValueOrDefault(screenKey, "Lbl_PayNow_Share_Link", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setSelectPayIdTypeText(PaymentUtils.getMapValueOrDefault(screenKey, "Txt_PayID100_SelectPayIDType", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setPhoneNumberLabel(PaymentUtils.getMapValueOrDefault(screenKey, "Lbl_PayID100_PhoneNumber", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setEmailLabel(PaymentUtils.getMapValueOrDefault(screenKey, "Lbl_PayID100_Email", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setBusinessNumberLabel(PaymentUtils.getMapValueOrDefault(screenKey, "Lbl_PayID100_BusinessNumber", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setOrganisationIdentifierLabel(PaymentUtils.getMapValueOrDefault(screenKey, "Lbl_PayID100_OrganisationIdentifier", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setCancelLabel(PaymentUtils.getMapValueOrDefault(screenKey, "Lbl_PayID100_Cancel", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setGenericError(PaymentUtils.getMapValueOrDefault(screenKey, "Err_PayID100_GenericError", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setInvalidPhoneError(PaymentUtils.getMapValueOrDefault(screenKey, "Err_PayID100_InvalidPh", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setInvalidEmailError(PaymentUtils.getMapValueOrDefault(screenKey, "Err_PayID100_InvalidEmail", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setInvalidBusinessIdError(PaymentUtils.getMapValueOrDefault(screenKey, "Err_PayID100_InvalidBizId", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setInvalidOrgError(PaymentUtils.getMapValueOrDefault(screenKey, "Err_PayID100_InvalidOrg", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setRegionText(PaymentUtils.getMapValueOrDefault(screenKey, "Txt_PayID100_region", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setCountryCodeText(PaymentUtils.getMapValueOrDefault(screenKey, "Txt_PayID100_CountryCode", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        viewData.setSearchForeignContactText(PaymentUtils.getMapValueOrDefault(screenKey, "Txt_PayID100_SearchForeignContact", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));

        return viewData;
    }

    public String getMobilePattern() {
        return getValidationPattern("MOBILE");
    }

    public String getEmailPattern() {
        return getValidationPattern("EMAIL");
    }

    public String getOrgIdPattern() {
        return getValidationPattern("ORGANISATION_IDENTIFIER");
    }

    public String getScreenKey() {
        return screenKey;
    }

    /**
     * Fetches the "payments" content once and fills the shared content map; the observer disposes
     * itself after its first value, completion or error.
     */
    @Override
    public void loadPaymentContent() {
        try {
            contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            this.dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            this.dispose();
                        }

                        @Override
                        public void onNext(JSONObject value) {
                            try {
                                // Content is filled only while the map is empty, so a later value
                                // does not replace text already loaded.
                                if (value != null && content.isEmpty()) {
                                    Logger2.debug(value.toString());
                                    // Accepts the payload either wrapped in a "content" object or
                                    // bare.
                                    JSONObject contentJsonObject = value.has("content") ? value.getJSONObject("content") : value;

                                    content.putAll(CommonBaseViewModel.toNestedMap(contentJsonObject));
                                    // Posted only after the map is filled, because
                                    // buildContactListViewData reads its texts from it.
                                    contactListData.postValue(buildContactListViewData(screenKey));
                                    // Read last: if the CountryList entry is missing the resulting
                                    // exception is caught below and logged, but the content and
                                    // the contact texts above are already in place and countryCode
                                    // stays unchanged.
                                    countryCode = content.get(countryListKey).get("countryCode");
                                }
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            this.dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the source accounts into AccountData rows and describes the payee as the
     * destination, then packs both into a Bundle for amount entry with a pre-fill amount of 0.
     * Returns null when the response or its account list is null or when that list is empty. An
     * empty available balance becomes 0.0; a non-numeric one makes Double.valueOf throw.
     */
    public Bundle buildPaymentBundle(SourceAccountListResponse accountListResponse, String deviceName, String proxyPrefix,
                                     String payeeProxy, String sourceCurrency, String number, String proxyNickName,
                                     boolean hasPayeeProxy, boolean canAmendAmount) {

        ArrayList<AccountData> fromAccountList = new ArrayList<>();

        if (accountListResponse != null && accountListResponse.getSourceAccounts() != null) {

            for (AccountSummary summary : accountListResponse.getSourceAccounts()) {
                AccountData sourceAccountData = new AccountData();
                sourceAccountData.setAccountHeader(summary.getAccountGroup());
                sourceAccountData.setAccountDisplayNumber(summary.getDisplaySourceAccountNumber());
                sourceAccountData.setAccountId(summary.getSourceAccountId());
                sourceAccountData.setAccountName(summary.getProductName());
                sourceAccountData.setBalance(TextUtils.isEmpty(summary.getAvailableBalance()) ? 0D : Double.valueOf(summary.getAvailableBalance()));
                sourceAccountData.setCurrencyCode(summary.getSourceAccountCurrencyCode());
                sourceAccountData.setPaymentType(17);
                if (!TextUtils.isEmpty(summary.getSubAccountGroup())) {
                    sourceAccountData.setSubAccountGroup(summary.getSubAccountGroup());
                }
                fromAccountList.add(sourceAccountData);
            }

            PayEnterAmountDestinationAccountData toAccountData = new PayEnterAmountDestinationAccountData();
            PayEnterAmountDestinationAccountData.DeviceDetails deviceDetails = new PayEnterAmountDestinationAccountData.DeviceDetails();
            toAccountData.setCurrencyCode(sourceCurrency);
            toAccountData.setDestinationCurrency(PaymentConstants.AccountCurrencyStrings.DESTINATION_CURRENCY);
            toAccountData.setSourceCurrency(PaymentConstants.AccountCurrencyStrings.SOURCE_CURRENCY);
            toAccountData.setAccountNumber(number);
            toAccountData.setAccountTypeCode(17);
            toAccountData.setDisplayCurrencyCode(sourceCurrency);
            toAccountData.setPayeeName(proxyNickName);
            toAccountData.setPayeeAccountNumber(number);
            toAccountData.setEditable(canAmendAmount);
            // The device name starts as deviceName and is replaced by payeeProxy below when
            // hasPayeeProxy is set, which also sets the device type to proxyPrefix.
            deviceDetails.setDeviceName(deviceName);

            if (hasPayeeProxy) {
                deviceDetails.setDeviceName(payeeProxy);
                deviceDetails.setDeviceType(proxyPrefix);
                toAccountData.setPayeeProxy(payeeProxy);
            }

            toAccountData.setDeviceDetails(deviceDetails);

            if (fromAccountList.isEmpty()) {
                return null;
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("payeeSourceAccountList", fromAccountList);
                bundle.putParcelable("payeeDescAccItem", toAccountData);
                bundle.putDouble("preFillAmount", 0);
                return bundle;
            }
        }
        return null;
    }

    /**
     * Looks up the country name recorded by buildCountryItems, so it returns null until that has
     * run or when the symbol is unknown; a symbol such as "12-34" is looked up as "1234".
     */
    public String getCountryCode(String symbol) {
        //the map keys carry no "-",
        //hence the "-" is removed when querying the map.
        if (symbol.contains("-")) {
            symbol = symbol.replace("-","");
        }
        return countryCodes.get(symbol);
    }

    public String getProxyNickName() {
        return proxyNickName;
    }

    /**
     * Requests the source accounts allowed for PAY_ID_NPP transfers and publishes them on
     * sourceAccounts; also called from onProxyDetailsLoaded in the deposit flow.
     */
    public void fetchSourceAccounts() {
        PaymentTypeRequest paymentTypeRequest = new PaymentTypeRequest(payIdScheme, "sourceAccountList", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/sourceAccounts");
        PaymentTypeRequest.ProxyPaymentType proxyPaymentType = new PaymentTypeRequest.ProxyPaymentType("PAY_ID_NPP");
        paymentTypeRequest.setReqParam(proxyPaymentType);
        Disposable disposable = accountService.fetchSourceAccounts(paymentTypeRequest)
                .doOnSubscribe(d -> onSourceAccountsStart(d))
                .doFinally(() -> onSourceAccountsEnd())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        apiResponseWrapperAlt -> onSourceAccountsLoaded((ApiResponseWrapperAlt) apiResponseWrapperAlt),
                        throwable -> onSourceAccountsError3((Throwable) throwable)
                );
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<SourceAccountListResponse> getSourceAccountsLiveData() {
        return sourceAccounts;
    }

    public List<CitiRecyclerItem> getPayeeItems() {
        return payeeItems;
    }

    public LiveEvent<DetailsInquiryResponse> getProxyDetailsLiveData() {
        return proxyDetails;
    }

    public LiveEvent<Throwable> getErrorLiveData() {
        return errorEvent;
    }

    /**
     * Builds the proxy resolution request carrying the proxy type and value to be resolved.
     */
    private ProxyAccountRequest buildProxyLookupRequest(String proxyType, String proxyValue) {
        ProxyAccountRequest request = new ProxyAccountRequest("payID", "accountProxyResolution", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/accountProxies/details/search");
        request.setProxyAccountIdType(proxyType);
        request.setProxyAccountId(proxyValue);
        return request;
    }

    /**
     * Resolves a proxy through the account service; the loading flag brackets the request, a reply
     * goes through onProxyDetailsLoaded and a transport error goes to errorEvent.
     */
    public void fetchProxyDetails(String proxyType, String proxyValue, boolean isFlowFromDeposit) {
        Disposable disposable = accountService.getProxyDetails(buildProxyLookupRequest(proxyType, proxyValue))
                .doOnSubscribe(d -> onProxyDetailsStart(d))
                .doFinally(() -> onProxyDetailsEnd())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        apiResponseWrapperAlt -> onProxyDetailsLoaded(proxyType, isFlowFromDeposit, (ApiResponseWrapperAlt) apiResponseWrapperAlt),
                        throwable -> onProxyDetailsError((Throwable) throwable)
                );
        getCompositeDisposable().add(disposable);
    }

    /** Puts the dialling code of the currency's country (rule "currencyCountryCode") in front of the number. */
    public String prefixWithCountryCode(String input, String currencyCode) {
        // Any rule value that is not a String, null included, leaves the input unchanged instead
        // of formatting it.
        Object code = ruleConfig.getValue("currencyCountryCode", currencyCode);
        return code instanceof String ? formatPhoneNumber(input, (String) code) : input;
    }
}
